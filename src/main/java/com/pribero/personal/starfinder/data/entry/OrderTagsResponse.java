/*
 * Holds a reply of comment tags grouped into three lists, verygood, commonly and negative, beside
 * status and message. Each entry is a CommentBean with an id, a name and a local selection flag.
 * Neither type is Serializable.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

/**
 * Description:评论列表标签的解析
 */
public class OrderTagsResponse {

    private String message;
    private int status;
    /**
     * Each of the three lists starts null and is returned by reference, so callers must null-check
     * it and should expect their edits to change this object.
     */
    private List<CommentBean> verygood;
    private List<CommentBean> commonly;
    private List<CommentBean> negative;

    public List<CommentBean> getCommonly() {
        return commonly;
    }

    public String getMessage() {
        return message;
    }

    public List<CommentBean> getNegative() {
        return negative;
    }

    public int getStatus() {
        return status;
    }

    public List<CommentBean> getVerygood() {
        return verygood;
    }

    public void setCommonly(List<CommentBean> commonly) {
        this.commonly = commonly;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegative(List<CommentBean> negative) {
        this.negative = negative;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVerygood(List<CommentBean> verygood) {
        this.verygood = verygood;
    }

    /**
     * Inner class, so an instance needs an enclosing OrderTagsResponse. It does not override
     * equals, so two tags with the same id are still distinct objects.
     */
    public class CommentBean {

        private String comment_id;
        private String name;
        private boolean isSelected;

        /**
         * The field is comment_id but its accessors are getId and setId, so bean introspection
         * sees a property named id. isSelected starts false.
         */
        public String getId() {
            return comment_id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setId(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
