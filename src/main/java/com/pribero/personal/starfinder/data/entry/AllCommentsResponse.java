/*
 * Paged comment reply: summary values totle_start, totle_percent and totle_people, a status,
 * message and pagetotle, and a list of DataBean entries, each describing one reviewer's comment
 * with its own nested CommentBean list. DataBean and CommentBean are inner, not static, classes,
 * so every DataBean belongs to an AllCommentsResponse instance and every CommentBean to a
 * DataBean.
 */
package com.pribero.personal.starfinder.data.entry;

import java.util.List;

public class AllCommentsResponse {

    /**
     * A float, unlike totle_percent and totle_people, which are kept as strings and must be parsed
     * before any arithmetic.
     */
    private float totle_start;
    private String totle_percent;
    private String totle_people;
    private String message;
    private int status;
    private int pagetotle;
    private List<DataBean> data;

    public float getTotle_start() {
        return totle_start;
    }

    public void setTotle_start(float totle_start) {
        this.totle_start = totle_start;
    }

    public String getTotle_percent() {
        return totle_percent;
    }

    public void setTotle_percent(String totle_percent) {
        this.totle_percent = totle_percent;
    }

    public String getTotle_people() {
        return totle_people;
    }

    public void setTotle_people(String totle_people) {
        this.totle_people = totle_people;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPagetotle() {
        return pagetotle;
    }

    public void setPagetotle(int pagetotle) {
        this.pagetotle = pagetotle;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: from static code or other classes it must be created as response.new
     * DataBean(), and each instance keeps a hidden reference to that response.
     */
    public class DataBean {

        private String createtime;
        private String commenttoken;
        private String userphoto;
        private String username;
        private String specificationname;
        private String star_descript;
        /**
         * A float star value; star_descript beside it is a separate string that this class never
         * derives from starnum.
         */
        private float starnum;
        private List<CommentBean> comment;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCommenttoken() {
            return commenttoken;
        }

        public void setCommenttoken(String commenttoken) {
            this.commenttoken = commenttoken;
        }

        public String getUserphoto() {
            return userphoto;
        }

        public void setUserphoto(String userphoto) {
            this.userphoto = userphoto;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSpecificationname() {
            return specificationname;
        }

        public void setSpecificationname(String specificationname) {
            this.specificationname = specificationname;
        }

        public String getStar_descript() {
            return star_descript;
        }

        public void setStar_descript(String star_descript) {
            this.star_descript = star_descript;
        }

        public float getStarnum() {
            return starnum;
        }

        public void setStarnum(float starnum) {
            this.starnum = starnum;
        }

        /**
         * Returns the stored list reference; it is null until setComment runs.
         */
        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * Inner class of an inner class: creating one needs a DataBean, which in turn needs an
         * AllCommentsResponse, as in response.new DataBean().new CommentBean().
         */
        public class CommentBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
