package com.app.api.core.model;

/**
 * The parts of a house order the message board needs.
 */
public class OrderDetail {

    /**
     * status 1 means the house is on sale; canEdit is true when the current user owns the house.
     */
    public static class Info {
        private int status;
        private int businessTypeSubclass;
        private boolean canEdit;
        private String nbhName;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBusinessTypeSubclass() {
            return businessTypeSubclass;
        }

        public void setBusinessTypeSubclass(int businessTypeSubclass) {
            this.businessTypeSubclass = businessTypeSubclass;
        }

        public boolean isCanEdit() {
            return canEdit;
        }

        public void setCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
        }

        public String getNbhName() {
            return nbhName;
        }

        public void setNbhName(String nbhName) {
            this.nbhName = nbhName;
        }
    }
}
