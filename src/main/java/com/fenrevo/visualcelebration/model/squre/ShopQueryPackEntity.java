/*
 * Wraps one PageEntity2 of ShopEntity goods, where ShopEntity is a flat record of one goods item.
 * Every ShopEntity field, including ids, prices, freight, sales, flags and times, is a String with
 * a getter and setter that only read or assign. Callers must parse any number or flag themselves
 * and be ready for null.
 */
package com.fenrevo.visualcelebration.model.squre;

import com.elvatra.mvpframework.model.PageEntity2;

public class ShopQueryPackEntity {

    /**
     * Stays null until setGoods is called, and getGoods returns it as is.
     */
    private PageEntity2<ShopEntity> goods;

    public PageEntity2<ShopEntity> getGoods() {
        return goods;
    }

    public void setGoods(PageEntity2<ShopEntity> goods) {
        this.goods = goods;
    }

    /**
     * Static nested class, so instances can be created without an enclosing ShopQueryPackEntity.
     */
    public static class ShopEntity {

        /**
         * Ids are Strings, so they must be compared with equals, not ==.
         */
        private String id;
        private String goods_category_id;
        private String goos_type_id;
        private String goods_name;
        private String goods_logo;
        private String brand_id;
        /**
         * Freight and price values are text, so arithmetic needs parsing first: "10" + "5"
         * concatenates to "105" rather than giving 15.
         */
        private String freight;
        private String extra_freight;
        private String goods_orgprice;
        private String goods_imgs;
        /**
         * A flag held as text; a check must compare its string value, and a null means it was
         * never set.
         */
        private String is_marketable;
        /**
         * Counts such as sales, sort and goods_num are text, so ordering them as strings puts "9"
         * after "10"; parse them before comparing.
         */
        private String sales;
        private String des;
        private String des_info;
        private String sort;
        private String del_flag;
        private String create_by;
        private String update_by;
        /**
         * Times are held as raw strings in whatever form they are assigned, with no parsing here.
         */
        private String create_time;
        private String update_time;
        private String goods_num;
        private String specification_items;

        /**
         * None of the accessors below trims, parses or validates; a null or empty value passes
         * straight through.
         */
        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public String getGoos_type_id() {
            return goos_type_id;
        }

        public void setGoos_type_id(String goos_type_id) {
            this.goos_type_id = goos_type_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSpecification_items() {
            return specification_items;
        }

        public void setSpecification_items(String specification_items) {
            this.specification_items = specification_items;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getGoods_imgs() {
            return goods_imgs;
        }

        public void setGoods_imgs(String goods_imgs) {
            this.goods_imgs = goods_imgs;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getIs_marketable() {
            return is_marketable;
        }

        public void setIs_marketable(String is_marketable) {
            this.is_marketable = is_marketable;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getDes_info() {
            return des_info;
        }

        public void setDes_info(String des_info) {
            this.des_info = des_info;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_orgprice() {
            return goods_orgprice;
        }

        public void setGoods_orgprice(String goods_orgprice) {
            this.goods_orgprice = goods_orgprice;
        }

        public String getExtra_freight() {
            return extra_freight;
        }

        public void setExtra_freight(String extra_freight) {
            this.extra_freight = extra_freight;
        }

        public String getId() {
            return id;
        }

        /**
         * Replaces the id with no checks, so null is accepted.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getUpdate_by() {
            return update_by;
        }

        public void setUpdate_by(String update_by) {
            this.update_by = update_by;
        }

        public String getGoods_category_id() {
            return goods_category_id;
        }

        public void setGoods_category_id(String goods_category_id) {
            this.goods_category_id = goods_category_id;
        }
    }

}
