/*
 * Generic reply envelope: status, message, tel, is_collection, url and totle_page sit beside a
 * payload of type T held in the field datas, which getData and setData read and write.
 */
package com.pribero.personal.starfinder.data.entry;

/**
 * 返回json基类对象
 * T 为类泛型，所对应的字段名为datas
 */

public class BaseResponseInfo<T> {

    private int status;

    private String message;

    private String tel;

    /**
     * 商品是否收藏过
     */
    private String is_collection;

    private String url;

    /**
     * 总页码数
     */
    private int totle_page;

    /**
     * The only constructor, so every instance starts from a payload argument; there is no
     * no-argument form.
     */
    public BaseResponseInfo(T datas) {
        this.datas = datas;
    }

    public T getData() {
        return datas;
    }

    public void setData(T datas) {
        this.datas = datas;
    }

    /**
     * Declared after its accessors; the accessor names say Data while the field itself is datas.
     */
    private T datas;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTel() {
        return tel;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

    /**
     * Prints status, message and the payload through the payload's own toString; tel, url,
     * is_collection and totle_page are left out.
     */
    @Override
    public String toString() {
        return "BaseResponseInfo{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + datas +
                '}';
    }
}
