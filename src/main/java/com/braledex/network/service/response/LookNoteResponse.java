/*
 * Wraps a DictsBean whose look_note list holds entries made of a String value, an int id, a String
 * desc and an explain value typed as Object. Every class is plain getters and setters with no
 * further logic.
 */
package com.braledex.network.service.response;

import java.util.List;

public class LookNoteResponse {

    private DictsBean dicts;

    public DictsBean getDicts() {
        return dicts;
    }

    public void setDicts(DictsBean dicts) {
        this.dicts = dicts;
    }

    public static class DictsBean {
        /**
         * Stays null until set, and the getter returns the stored list itself, so check for null
         * before iterating.
         */
        private List<LookNoteBean> look_note;

        public List<LookNoteBean> getLook_note() {
            return look_note;
        }

        public void setLook_note(List<LookNoteBean> look_note) {
            this.look_note = look_note;
        }

        public static class LookNoteBean {

            private String value;
            /**
             * Typed as Object rather than a concrete class, so callers must check its runtime type
             * before casting. It is null if never set.
             */
            private Object explain;
            private int id;
            private String desc;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public Object getExplain() {
                return explain;
            }

            public void setExplain(Object explain) {
                this.explain = explain;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
