/*
 * Holds a DictsBean, which nests a list of LoanBean entries, each with a description, explanation,
 * id, ut and value. Callers reach the entries through getDicts().getHouse_loan(), checking each
 * level for null.
 */
package com.braledex.network.service.response;

import java.util.List;

public class GetLoanResponse {

    private DictsBean dicts;

    public DictsBean getDicts() {
        return dicts;
    }

    public void setDicts(DictsBean dicts) {
        this.dicts = dicts;
    }

    public static class DictsBean {
        /**
         * The setter stores the list reference as given and the getter returns that same
         * reference, so changes made through either side show in the other. The field stays null
         * when never set.
         */
        private List<LoanBean> house_loan;

        public List<LoanBean> getHouse_loan() {
            return house_loan;
        }

        public void setHouse_loan(List<LoanBean> house_loan) {
            this.house_loan = house_loan;
        }

        public static class LoanBean {

            private String desc;
            /**
             * This is typed Object rather than String, so its runtime type depends on what the
             * deserializer puts there. Callers must check the type before casting.
             */
            private Object explain;
            private int id;
            private String ut;
            private String value;

            public String getDesc() {
                return desc;
            }

            public Object getExplain() {
                return explain;
            }

            public int getId() {
                return id;
            }

            public String getUt() {
                return ut;
            }

            public String getValue() {
                return value;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setExplain(Object explain) {
                this.explain = explain;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUt(String ut) {
                this.ut = ut;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
