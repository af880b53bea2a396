/*
 * Carries the parameters for adding an item to the shopping cart: tokens, the specification id and
 * text, brand and goods ids, a quantity, an added price and a promoter store id. Callers either
 * use the ten-argument constructor or start from the empty constructor and call setters.
 * product_from starts with a fixed value. page can only be set through its setter and has no
 * getter.
 */
package com.pribero.personal.starfinder.data.entry;

/**
 * 加入购物车
 */

public class JoinCartRequest {
    /**
     * Not documented in the notes below; it is set from the first constructor argument.
     */
    private String shop_token;
    private String user_token;//用户登陆token
    private String specification_id;//规格id/商店分类Id
    private String specification;
    private String apply_id;//品牌id
    private String apply_goods_id;
    /**
     * The field is named logintoken, but its accessors are getLoginToken and setLoginToken. The
     * constructor takes it as the third argument, between user_token and specification_id.
     */
    private String logintoken;
    /**
     * Only reachable through setPage; the constructor leaves it at 0 and there is no getter.
     */
    private int page;
//   user_token	用户登陆唯一标识	String	加入购物车时需要
//   specification_id	商品规则id	Int	通过获取商品信息接口获得数据
//   specification	商品规则	string（单人低糖，单人无糖，双人低糖，双人无糖，三人低糖，三人无糖，四人低糖，四人无糖，五人低糖，五人无糖）	通过获取商品信息接口获得数据
//   apply_id	品牌编号	Int	通过获取商品信息接口获得数据
    private int number;
    /**
     * Assigned last in the constructor, though it is the final parameter; all the other tokens and
     * ids before it are Strings too, so swapped arguments still compile.
     */
    private String promoters_store_id;
    /**
     * Preset to "andriod", spelled as shown, and never changed by either constructor; only
     * setProduct_from overrides it.
     */
    private String product_from = "andriod";
    /**
     * A double added to the item's price. It is passed right after number in the constructor.
     */
    private double add_price;

    /**
     * Leaves every field at its default, with product_from already "andriod", so callers must fill
     * the rest through the setters.
     */
    public JoinCartRequest() {
    }

//    加入购物车
    public JoinCartRequest(String shop_token,
                           String user_token,
                           String logintoken,
                           String specification_id,
                           String specification,
                           String apply_id,
                           String apply_goods_id,
                           int number, double add_price,
                           String promoters_store_id) {
        // The arguments are assigned in a different order than they are declared. Eight of the ten
        // parameters are Strings, so callers must follow the parameter list exactly, because a
        // swapped pair of ids will not be caught at compile time.
        this.shop_token = shop_token;
        this.user_token = user_token;
        this.specification_id = specification_id;
        this.specification = specification;
        this.apply_id = apply_id;
        this.apply_goods_id = apply_goods_id;
        this.logintoken = logintoken;
        this.number = number;
        this.promoters_store_id=promoters_store_id;
        this.add_price = add_price;
    }

    public double getAdd_price() {
        return add_price;
    }

    public String getApply_goods_id() {
        return apply_goods_id;
    }

    public String getApply_id() {
        return apply_id;
    }

    /**
     * Returns the logintoken field. The accessor name differs in case and underscore style from
     * the field, and from the login_token name used by setLoginToken.
     */
    public String getLoginToken() {
        return logintoken;
    }

    public int getNumber() {
        return number;
    }

    public String getProduct_from() {
        return product_from;
    }

    public String getPromoters_store_id() {
        return promoters_store_id;
    }

    public String getShop_token() {
        return shop_token;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSpecification_id() {
        return specification_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setAdd_price(double add_price) {
        this.add_price = add_price;
    }

    public void setApply_goods_id(String apply_goods_id) {
        this.apply_goods_id = apply_goods_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setLoginToken(String login_token) {
        this.logintoken = login_token;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProduct_from(String product_from) {
        this.product_from = product_from;
    }

    public void setPromoters_store_id(String promoters_store_id) {
        this.promoters_store_id = promoters_store_id;
    }

    public void setShop_token(String shop_token) {
        this.shop_token = shop_token;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSpecification_id(String specification_id) {
        this.specification_id = specification_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
