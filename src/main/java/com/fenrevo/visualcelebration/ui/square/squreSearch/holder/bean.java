/*
 * Maps a search response as a nested chain: code, then result, then goods, then a records list of
 * product rows whose values are all strings. Reaching a row means walking
 * getResult().getGoods().getRecords(). Each link can be null when the response omits it, so every
 * step needs a null check.
 */
package com.fenrevo.visualcelebration.ui.square.squreSearch.holder;

import java.util.List;

/**
 * 广场搜索结果（app/mall/search 的原始响应）
 */
public class bean {
    /**
     * An int defaults to 0 when the key is absent, so a missing code cannot be told apart from a
     * real 0.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private GoodsBean goods;

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public static class GoodsBean {
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            /**
             * One product row with id, name, logo and original price; each value is null when
             * unset.
             */
            public static class RecordsBean {
                private String id;
                private String goods_name;
                private String goods_logo;
                /**
                 * The price is a string, so any arithmetic or comparison needs parsing first.
                 */
                private String goods_orgprice;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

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

                public String getGoods_orgprice() {
                    return goods_orgprice;
                }

                public void setGoods_orgprice(String goods_orgprice) {
                    this.goods_orgprice = goods_orgprice;
                }
            }
        }
    }
}
