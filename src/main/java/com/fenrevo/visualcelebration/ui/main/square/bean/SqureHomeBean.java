/*
 * Holds three lists, eat, goods and service, each of its own nested item type, with only getters
 * and setters; any list is null until something sets it. The three item types share logo, resId
 * and title but have no common supertype, so code that handles them alike must still use each
 * type's own getters.
 */
package com.fenrevo.visualcelebration.ui.main.square.bean;

import java.util.List;

public class SqureHomeBean {
    /**
     * Declared with the qualified nested name; SqureHomeBean.EatBean and EatBean are the same type
     * here.
     */
    private List<SqureHomeBean.EatBean> eat;
    private List<SqureHomeBean.GoodsBean> goods;
    private List<SqureHomeBean.ServiceBean> service;

    public List<SqureHomeBean.EatBean> getEat() {
        return eat;
    }

    public void setEat(List<SqureHomeBean.EatBean> eat) {
        this.eat = eat;
    }

    public List<SqureHomeBean.GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<SqureHomeBean.GoodsBean> goods) {
        this.goods = goods;
    }

    public List<SqureHomeBean.ServiceBean> getService() {
        return service;
    }

    public void setService(List<SqureHomeBean.ServiceBean> service) {
        this.service = service;
    }

    /**
     * The only item type with headImg and nickname fields, and the only one without a price.
     */
    public static class EatBean {
        private String headImg;
        private String logo;
        private String nickname;
        /**
         * resId appears in all three item types as a String, so ids compare as text, not as
         * numbers.
         */
        private String resId;
        private String title;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class GoodsBean {
        private String logo;
        /**
         * Held as a String, so sorting or arithmetic on prices needs parsing first; as text, "10"
         * sorts before "9".
         */
        private String price;
        private String resId;
        private String title;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has the same fields as GoodsBean plus content, but the two classes are unrelated, so neither
     * can stand in for the other.
     */
    public static class ServiceBean {
        /**
         * The only free-text field among the three item types besides title.
         */
        private String content;
        private String logo;
        private String price;
        private String resId;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
