/*
 * Describes one shop product: display fields, a list of specifications whose options can be
 * chosen, and a list of product entries that carry price, stock, exchange points and a skuIds
 * string. A specification holds a name and its options. Each option extends BaseItemData, so it
 * can sit in lists typed on that base class. The outer class and both nested levels implement
 * Serializable, so the whole tree can be passed in one piece.
 */
package com.fenrevo.visualcelebration.model.squre;

import com.renvaren.base.entity.BaseItemData;

import java.io.Serializable;
import java.util.List;

public class ShopGoodEntry implements Serializable {
    private String desInfo;
    /**
     * goodsImgs is a single string, not a list, so splitting it into several images is left to the
     * caller.
     */
    private String goodsImgs;
    private String goodsLogo;
    private String goodsName;
    private String goodsOrgprice;
    /**
     * This class has no code that links a chosen specification option to one of these product
     * entries. Any such matching happens in the caller.
     */
    private List<ShopGoodEntry.ProductsBean> products;
    private String sales;
    /**
     * Specifications are kept apart from products. Each one lists the choices shown for one named
     * attribute.
     */
    private List<ShopGoodEntry.SpecificationsBean> specifications;

    public String getDesInfo() {
        return desInfo;
    }

    public void setDesInfo(String desInfo) {
        this.desInfo = desInfo;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public void setGoodsOrgprice(String goodsOrgprice) {
        this.goodsOrgprice = goodsOrgprice;
    }

    public List<ShopGoodEntry.ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ShopGoodEntry.ProductsBean> products) {
        this.products = products;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public List<ShopGoodEntry.SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<ShopGoodEntry.SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    /**
     * One product entry. Its id, price, stock and exchange points are all strings, and skuIds is
     * one string rather than a list.
     */
    public static class ProductsBean implements Serializable {
        private String exchangePoint;
        private String id;
        private String price;
        private String skuIds;
        /**
         * Stock is text, so an availability check must parse it first, and an empty or non-numeric
         * value fails that parse.
         */
        private String stock;

        public String getExchangePoint() {
            return exchangePoint;
        }

        public void setExchangePoint(String exchangePoint) {
            this.exchangePoint = exchangePoint;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSkuIds() {
            return skuIds;
        }

        public void setSkuIds(String skuIds) {
            this.skuIds = skuIds;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }

    /**
     * A named specification together with its list of selectable options.
     */
    public static class SpecificationsBean implements Serializable {
        private String name;
        private List<ShopGoodEntry.SpecificationsBean.OptionsBean> options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ShopGoodEntry.SpecificationsBean.OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<ShopGoodEntry.SpecificationsBean.OptionsBean> options) {
            this.options = options;
        }

        /**
         * One option with an id and a display name. Extending BaseItemData lets it serve as an
         * item in lists typed on that base class, and it implements Serializable like the
         * enclosing classes.
         */
        public static class OptionsBean extends BaseItemData implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
