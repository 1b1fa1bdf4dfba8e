/*
 * Maps the app's server calls onto Retrofit methods that return RxJava 2 Observables. These cover
 * addresses, points, mall carts, orders and payment, local services, articles and replies, live
 * rooms, TV listings, chat groups and messages. A caller gets an implementation from
 * Retrofit.create, calls a method to get an Observable, and no request is sent until something
 * subscribes. The interface holds no state, and no method needs another to be called first.
 * Several server paths are declared more than once with different response types or argument
 * counts, so one endpoint can be parsed into the shape each screen needs. Every parameter is a
 * String, so callers format numbers such as page indexes themselves.
 */
package com.fenrevo.visualcelebration;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.fenrevo.visualcelebration.model.QianDaoEntry;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.dynamic.JrkdTabEntity;
import com.fenrevo.visualcelebration.model.dynamic.ReplyEntity;
import com.fenrevo.visualcelebration.model.dynamic.TopicListEntity;
import com.fenrevo.visualcelebration.model.live.GiftRecordEntity;
import com.fenrevo.visualcelebration.model.live.LiveCreateEntity;
import com.fenrevo.visualcelebration.model.live.LiveGiftEntity;
import com.fenrevo.visualcelebration.model.live.LiveMyFollowPackEntity;
import com.fenrevo.visualcelebration.model.live.LiveOnlineEntity;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.model.live.RankingEntity;
import com.fenrevo.visualcelebration.model.login.LoginAddAttentionBean;
import com.fenrevo.visualcelebration.model.login.LoginXieYiEntry;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.model.me.HelpCenterEntry;
import com.fenrevo.visualcelebration.model.me.JiFenEntry;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.me.VerfiyEntry;
import com.fenrevo.visualcelebration.model.me.VipEntry;
import com.fenrevo.visualcelebration.model.me.WuLiuEntry;
import com.fenrevo.visualcelebration.model.me.WxEntry;
import com.fenrevo.visualcelebration.model.me.ZhiBoEntry;
import com.fenrevo.visualcelebration.model.me.pingjiaEntry;
import com.fenrevo.visualcelebration.model.message.FollowUserEntity;
import com.fenrevo.visualcelebration.model.message.GroupMsgEntity;
import com.fenrevo.visualcelebration.model.message.SysMsgEntity;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.model.squre.CareEntry;
import com.fenrevo.visualcelebration.model.squre.CityBean;
import com.fenrevo.visualcelebration.model.squre.CommentEntry;
import com.fenrevo.visualcelebration.model.squre.GoodEatEntry;
import com.fenrevo.visualcelebration.model.squre.GoodSelectEntry;
import com.fenrevo.visualcelebration.model.squre.GoodTypeEntry;
import com.fenrevo.visualcelebration.model.squre.MyWalletEntry;
import com.fenrevo.visualcelebration.model.squre.ServiceEntry;
import com.fenrevo.visualcelebration.model.squre.ServiceEntry2;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;
import com.fenrevo.visualcelebration.model.squre.ShopQueryPackEntity;
import com.fenrevo.visualcelebration.model.squre.YunFeiEntry;
import com.fenrevo.visualcelebration.model.squre.idCardEntry;
import com.fenrevo.visualcelebration.model.tv.CommonTvBackEntity;
import com.fenrevo.visualcelebration.model.tv.CommonTvEntity;
import com.fenrevo.visualcelebration.model.tv.TvEntity;
import com.fenrevo.visualcelebration.model.tv.TvPlayBackEntity;
import com.fenrevo.visualcelebration.ui.live.live.LiveUserStateEntity;
import com.fenrevo.visualcelebration.ui.main.square.bean.SqureHomeBean;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean.ServerDetial;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean.ServerTypeEntity;
import com.fenrevo.visualcelebration.ui.square.squreSearch.holder.bean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit reads the annotations on each method to build its request, so the HTTP verb, path and
 * parameter annotations are the whole contract. Relative paths are resolved against the base URL
 * the Retrofit builder is given, and a full URL in the annotation replaces that base. The
 * Observable return types work only if an RxJava 2 call adapter is added to the builder. With that
 * adapter, a non-2xx status reaches subscribers as an error rather than as a parsed value. Each
 * subscription sends its own request. A method's generic return type tells the converter how to
 * parse the body. Methods returning bare CommonJEntity give no payload type, which suits callers
 * that only check the outcome.
 */
public interface Api {
    /**
     * Sends id and type as a form body, so the request reads id=…&type=… in parameter order. The
     * payload is parsed into a HashMap<String, Object> rather than a model class, so callers read
     * its values by key and cast them. A missing key comes back as null, not as an error. Retrofit
     * leaves out a field whose argument is null, so passing null for type sends only id.
     */
    @POST("app/article/share")
    @FormUrlEncoded
    Observable<CommonJEntity<HashMap<String, Object>>> articleShare(@Field("id") String id,
                                                                    @Field("type") String type);
    /**
     * Posts the five address values as form fields in the order declared: address, areaIds,
     * consignee, isDefault, tel. isDefault is a String like every other parameter, so the caller
     * decides its text form, and the server sees exactly that text. Retrofit drops any field whose
     * argument is null instead of sending it empty. An empty string is still sent as key with no
     * value, and the server may treat these two cases differently. The response is bare
     * CommonJEntity, so only the wrapper is parsed and no new address object is returned.
     */
    @POST("app/address/address/add")
    @FormUrlEncoded
    Observable<CommonJEntity> addAddress(@Field("address") String address,
                                     @Field("areaIds") String areaIds,
                                     @Field("consignee") String consignee,
                                     @Field("isDefault") String isDefault,
                                     @Field("tel") String tel);
    //地址管理--------------------------------------------------------------start
    @POST("app/address/address/delete")
    @FormUrlEncoded
    Observable<CommonJEntity> addressDelet(@Field("ids") String ids);

    /**
     * Sends the same five fields as addAddress in the same order, plus id as the last field, which
     * picks the record to change. Because every parameter is a String, swapping two adjacent
     * arguments still compiles but sends each value under the wrong key. Callers must therefore
     * follow the declared order address, areaIds, consignee, isDefault, tel, id. A null argument
     * drops that field from the body instead of clearing it.
     */
    @POST("app/address/address/edit")
    @FormUrlEncoded
    Observable<CommonJEntity> addressEdit(@Field("address") String address,
                                         @Field("areaIds") String areaIds,
                                         @Field("consignee") String consignee,
                                         @Field("isDefault") String isDefault,
                                         @Field("tel") String tel,
                                          @Field("id") String id);
    /**
     * Posts a single id form field and gets back bare CommonJEntity, so no address type is given
     * for the payload. Whatever the server returns inside the wrapper is parsed without a target
     * class. A caller that needs typed fields reads them from the raw payload, or uses addressPage
     * or defGet, which declare AddressListEntry. Passing null for id sends a form body with no
     * fields.
     */
    @POST("app/address/address/get")
    @FormUrlEncoded
    Observable<CommonJEntity> addressGet(@Field("id") String id);

    /**
     * Requests one page of saved addresses, parsed as PageEntity2 wrapping AddressListEntry items.
     * The page number and size go as strings, so addressPage("1", "10") sends
     * pageNo=1&pageSize=10. Which page number the server counts as the first is not fixed by this
     * interface, so callers must match the server's convention. A page past the end is delivered
     * like any other parsed response, not as an error, as long as the HTTP status is 2xx.
     */
    @POST("app/address/address/page")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<AddressListEntry>>> addressPage(@Field("pageNo") String pageNo,
                                                                        @Field("pageSize") String pageSize);
    @POST("app/address/address/def")
    @FormUrlEncoded
    Observable<CommonJEntity> addressDef(@Field("id") String id);

    //    默认地址
    @POST("app/address/address/def/get")
    Observable<CommonJEntity<AddressListEntry>> defGet();

    //地址管理--------------------------------------------------------------end

    @POST("app/agreementRe")
    @FormUrlEncoded
    Observable<CommonJEntity<LoginXieYiEntry>> agreement(@Field("type") String type);

    //    协议内容
    @POST("app/agreementRe")
    @FormUrlEncoded
    Observable<CommonJEntity<HashMap<String, Object>>> getAgreement(@Field("type") String type);

    //    积分领取列表
    @POST("app/integral/receives")
    Observable<CommonJEntity<List<JiFenEntry>>> receives();

    //    领取积分
    @POST("app/integral/toReceive")
    @FormUrlEncoded
    Observable<CommonJEntity> toReceive(@Field("rid") String rid);

    //    签到记录
    @POST("app/integral/signInLog")
    @FormUrlEncoded
    Observable<CommonJEntity<QianDaoEntry>> signInLog(@Field("date") String date);

    //    积分明细
    @POST("app/integral/spends")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<JiFenEntry>>> spends(@Field("endTime") String endTime,
                                                              @Field("startTime") String startTime,
                                                              @Field("model") String model,
                                                              @Field("pageNo") String pageNo,
                                                              @Field("pageSize") String pageSize);

    @POST("app/mall/courierCode")
    Observable<CommonJEntity<PageEntity2<WuLiuEntry>>> courierCode();

    //    物流
    @POST("app/mall/courier")
    @FormUrlEncoded
    Observable<CommonJEntity<String>> wuliu(@Field("com") String com,
                                            @Field("num") String num);

    //    实名认证
    @POST("app/person/myReal")
    @FormUrlEncoded
    Observable<VerfiyEntry> realAuth(@Field("name") String name,
                                     @Field("identity") String identity,
                                     @Field("phone") String phone,
                                     @Field("identityFace") String identityFace,
                                     @Field("identityBack") String identityBack,
                                     @Field("identityHold") String identityHold

    );

    //    添加反馈
    @POST("app/person/addFeedback")
    @FormUrlEncoded
    Observable<CommonJEntity> addFeedback(@Field("contact") String contact,
                                          @Field("describe") String describe);

    //    评论列表
    @POST("app/evaluateGoods/list")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<pingjiaEntry>>> list(@Field("goodsId") String goodsId,
                                                              @Field("pageNo") String pageNo,
                                                              @Field("pageSize") String pageSize
    );

    //    评论商品
    @POST("app/evaluateGoods/add")
    @FormUrlEncoded
    Observable<CommonJEntity> pingjia(@Field("goodsOrderId") String goodsOrderId,
                                      @Field("anonymity") String anonymity,
                                      @Field("context") String context,
                                      @Field("goodsId") String goodsId,
                                      @Field("imgs") String imgs,
                                      @Field("orderId") String orderId,
                                      @Field("orderNo") String orderNo,
                                      @Field("level") String level,
                                      @Field("goodsName") String goodsName,
                                      @Field("productId") String productId

    );

    //申请开播
    @POST("app/live2/startLive")
    @FormUrlEncoded
    Observable<CommonJEntity<LiveCreateEntity>> startLive(@Field("luserId") String luserId,
                                                     @Field("password") String password,
                                                     @Field("push") String push,
                                                     @Field("liveName") String liveName,
                                                     @Field("cover") String cover,
                                                     @Field("remark") String remark
    );
    //修改直播信息
    @POST("app/live2/setLive")
    @FormUrlEncoded
    Observable<CommonJEntity> setLive(@Field("luserId") String luserId,
                                                          @Field("password") String password,
                                                          @Field("push") String push,
                                                          @Field("liveName") String liveName,
                                                          @Field("cover") String cover,
                                                          @Field("remark") String remark
    );

    //    修改密码
    @POST("app/person/updatePassword")
    @FormUrlEncoded
    Observable<CommonJEntity> updatePassword(@Field("password") String password);

    //    修改密码
    @POST("app/find/passwordCode")
    @FormUrlEncoded
    Observable<CommonJEntity> code2(@Field("phone") String phone,
                                    @Field("code") String code
    );

    //    修改密码
    @POST("app/find/password")
    @FormUrlEncoded
    Observable<CommonJEntity> password(@Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("password") String password,
                                       @Field("authorization") String authorization,
                                       @Field("time") String time
    );


    //    确认收货
    @POST("app/mall/sendOutMoney")
    @FormUrlEncoded
    Observable<CommonJEntity> sendOutMoney(@Field("orderIdOrNo") String orderIdOrNo);
//    申请退款
    @POST("app/mall/sendRefundMoney")
    @FormUrlEncoded
    Observable<CommonJEntity<VipEntry>> sendRefundMoney(@Field("orderIdOrNo") String orderIdOrNo,@Field("reason") String reason);
//    申请退货
    @POST("app/mall/sendRefundGoods")
    @FormUrlEncoded
    Observable<CommonJEntity<VipEntry>> sendRefundGoods(@Field("orderIdOrNo") String orderIdOrNo,@Field("reason") String reason);
//    填写退货物流
    @POST("app/mall/refundLogisticsGoods")
    @FormUrlEncoded
    Observable<CommonJEntity<VipEntry>> refundLogisticsGoods(@Field("orderIdOrNo") String orderIdOrNo,@Field("logisticsNo") String logisticsNo,@Field("logisticsCode") String logisticsCode,@Field("logisticsName") String logisticsName);
//申请签收
    @POST("app/mall/acceptGoods")
    @FormUrlEncoded
    Observable<CommonJEntity> acceptGoods(@Field("orderIdOrNo") String orderIdOrNo);

    /**
     * Posts pageNo and pageSize and parses each item as CareEntry, the same item type
     * pageMyNumList uses. The path is different, so the two return separate lists. The
     * pageMyNumList path is also declared a second time as myFollowUserList, which parses the same
     * response into FollowUserEntity items. Changing either model therefore leaves the other
     * untouched, but both must stay compatible with that one response. Page numbers are passed
     * through as given, so "2" with "20" asks for page=2, size=20 in whatever indexing the server
     * uses.
     */
    @POST("app/person/pageMesNumList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<CareEntry>>> pageMesNumList(@Field("pageNo") String pageNo,
                                                                     @Field("pageSize") String pageSize);

    //    关注列表
    @POST("app/person/pageMyNumList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<CareEntry>>> pageMyNumList(@Field("pageNo") String pageNo,
                                                                    @Field("pageSize") String pageSize);

    //    关注用户列表
    @POST("app/person/pageMyNumList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<FollowUserEntity>>> myFollowUserList(@Field("pageNo") String pageNo,
                                                                              @Field("pageSize") String pageSize);

    //    修改电话
    @POST("app/person/updatePhone")
    @FormUrlEncoded
    Observable<CommonJEntity> updatePhone(@Field("phone") String phone, @Field("code") String code);

    //    评价商品
    @POST("app/mall/evaluateGoods")
    @FormUrlEncoded
    Observable<CommonJEntity> evaluateGoods(@Field("context") String context,
                                            @Field("imgs") String imgs,
                                            @Field("level") String level,
                                            @Field("orderId") String orderId,
                                            @Field("userId") String userId);

    //    运费
    @POST("app/mall/freight")
    @FormUrlEncoded
    Observable<CommonJEntity<YunFeiEntry>> freight(@Field("jsonListStr") String jsonListStr,
                                                   @Field("phone") String phone,
                                                   @Field("cartIds") String cartIds,
                                                   @Field("consignee") String consignee,
                                                   @Field("address") String address);

    //    购物车列表
    @POST("app/mall/carts")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<CarEntry>>> carts(@Field("pageNo") String pageNo,
                                                           @Field("pageSize") String pageSize);

    //    商品分类
    @POST("app/mall/category")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<GoodTypeEntry>>> fristType(@Field("parentId") String parentId,
                                                                    @Field("pageNo") String pageNo,
                                                                    @Field("pageSize") String pageSize);

    //    商品列表
    @POST("app/mall/list")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<GoodSelectEntry>>> mallList(@Field("goodsName") String goodsName,
                                                                     @Field("goodsCategoryId") String goodsCategoryId,
                                                                     @Field("pageNo") String pageNo,
                                                                     @Field("pageSize") String pageSize,
                                                                     @Field("orderBy") String orderBy);

    //    提现
    @POST("app/person/withdrawal")
    @FormUrlEncoded
    Observable<CommonJEntity> withdrawal(@Field("money") String money,
                                         @Field("withdrawalName") String withdrawalName,
                                         @Field("outMoney") String outMoney);

    //    服务分类
    @POST("app/service/type/list")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<ServerTypeEntity.RecordsBean>>> serviceTypeList2(@Field("pageNo") String pageNo,
                                                                                          @Field("pageSize") String pageSize,
                                                                                          @Field("parentId") String parentId);

    //    服务分类
    @POST("app/service/type/list")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<ServerTypeEntity>>> serviceTypeList(@Field("pageNo") String pageNo,
                                                                             @Field("pageSize") String pageSize,
                                                                             @Field("parentId") String parentId);

    //服务详情
    @POST("app/service/service/detail")
    @FormUrlEncoded
    Observable<CommonJEntity<ServerDetial>> servicedetail(@Field("id") String ids);

    //    上架
    @POST("app/service/service/up")
    @FormUrlEncoded
    Observable<CommonJEntity> serviceup(@Field("ids") String ids);


    //    下架
    @POST("app/service/service/down")
    @FormUrlEncoded
    Observable<CommonJEntity> servicedown(@Field("ids") String ids);

    //    更新次数
    @POST("app/service/service/updateNum")
    @FormUrlEncoded
    Observable<CommonJEntity> serviceUpdateNum(@Field("id") String ids);

    //    删除
    @POST("app/service/service/delete")
    @FormUrlEncoded
    Observable<CommonJEntity> servicedelet(@Field("ids") String ids);


    //    身份证识别
    @POST("https://api-cn.faceplusplus.com/cardpp/v1/ocridcard?api_key=YOUR_API_KEY&api_secret=YOUR_API_SECRET")
    @FormUrlEncoded
    Observable<idCardEntry> setManager(@Field("image_url") String image_url);


    //    修改服务
    @POST("app/service/service/edit")
    @FormUrlEncoded
    Observable<CommonJEntity> serviceEdit(@Field("name") String name,
                                          @Field("introduce") String introduce,
                                          @Field("latitude") String latitude,
                                          @Field("longitude") String longitude,
                                          @Field("logo") String logo,
                                          @Field("details") String details,
                                          @Field("status") String status,
                                          @Field("problem") String problem,
                                          @Field("position") String position,
                                          @Field("phone") String phone,
                                          @Field("price") String price,
                                          @Field("typeId") String typeId,
                                          @Field("id") String id
    );

    //    自己是否发布了服务
    @POST("app/service/service/myslfStatus")
    Observable<CommonJEntity<HashMap<String, Object>>> myslfStatus();

    //    我的自己服务
    @POST("app/service/service/myslf")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<ServiceEntry2>>> myslf(@Field("orderBy") String orderBy,
                                                                @Field("pageNo") String pageNo,
                                                                @Field("pageSize") String pageSize,
                                                                @Field("name") String name
    );

    //    创建服务
    @POST("app/service/service/add")
    @FormUrlEncoded
    Observable<CommonJEntity> serviceadd(@Field("name") String name,
                                          @Field("introduce") String introduce,
                                          @Field("latitude") String latitude,
                                          @Field("longitude") String longitude,
                                          @Field("logo") String logo,
                                          @Field("details") String details,
                                          @Field("status") String status,
                                          @Field("problem") String problem,
                                          @Field("position") String position,
                                          @Field("phone") String phone,
                                          @Field("price") String price,
                                          @Field("typeId") String typeId
    );

    //    本地服务
    @POST("app/service/service/list")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<ServiceEntry>>> serviceType(@Field("typeId") String typeId,
                                                                     @Field("pageNo") String pageNo,
                                                                     @Field("pageSize") String pageSize,
                                                                     @Field("orderBy") String orderBy,
                                                                     @Field("latitude") String latitude,
                                                                     @Field("longitude") String longitude);

    //    订单列表
    @POST("app/mall/orders")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<OrderPayEntry>>> ordersList(@Field("orderTypeSearch") String orderTypeSearch,
                                                                     @Field("pageNo") String pageNo,
                                                                     @Field("pageSize") String pageSize);

    //    我的评价列表
    @POST("app/evaluateGoods/myList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<pingjiaEntry>>> evaluateGoodsList(@Field("pageNo") String pageNo,
                                                                           @Field("pageSize") String pageSize);

    //获取支付宝数据
    @POST("app/mall/pay")
    @FormUrlEncoded
    Observable<CommonJEntity<String>> payZFB(@Field("id") String id,
                                             @Field("type") String type);

    //    立即支付
    @POST("app/mall/pay")
    @FormUrlEncoded
    Observable<CommonJEntity<WxEntry.ResultBean>> pay(@Field("id") String id,
                                                      @Field("type") String type);
    //    设置支付密码
    @POST("app/person/modify/pay/password")
    @FormUrlEncoded
    Observable<CommonJEntity> paypassword(@Field("code") String code,
                                                      @Field("password") String password,
                                                      @Field("phone") String phone);

    //    积分支付
    @POST("app/mall/pay")
    @FormUrlEncoded
    Observable<CommonJEntity> payJF(@Field("id") String id,
                                    @Field("type") String type,
                                    @Field("payPassword") String payPassword);

    //    分享
    @POST("app/person/share")
    Observable<CommonJEntity> share();

    //    签到
    @POST("app/person/sign")
    Observable<CommonJEntity> sign();

    /**
     * POST with no parameters and therefore no form annotation, returning bare CommonJEntity.
     * Callers learn only the wrapper's outcome, because no payload type is declared for parsing.
     * As with every method here, calling it only builds the Observable. The request is sent when
     * it is subscribed to, and subscribing twice sends it twice.
     */
    @POST("app/person/myAnchor")
    Observable<CommonJEntity> myAnchor();

    //    订单详情
    @POST("app/mall/orderDetail")
    @FormUrlEncoded
    Observable<CommonJEntity<OrderPayEntry>> orderDetail(@Field("id") String id
    );

    //    订单确认
    @POST("app/mall/order")
    @FormUrlEncoded
    Observable<CommonJEntity<OrderPayEntry>> order(@Field("jsonListStr") String jsonListStr,
                                                   @Field("phone") String phone,
                                                   @Field("consignee") String consignee,
                                                   @Field("cartIds") String cartIds,
                                                   @Field("address") String address,
                                                   @Field("integralNum") String integralNum
    );

    //    订单支付信息
    @POST("app/mall/order/info")
    @FormUrlEncoded
    Observable<CommonJEntity<HashMap<String, Object>>> getOrderPayInfo(@Field("consignee") String consignee,
                                                                       @Field("phone") String phone,
                                                                       @Field("address") String address,
                                                                       @Field("integralNum") String integralNum,
                                                                       @Field("jsonListStr") String jsonListStr
    );

    //    收藏列表
    @POST("app/person/pageArticleCollectDynamicList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<ArticleEntity>>> pageArticleCollectDynamicList(@Field("pageNo") String pageNo,
                                                                                        @Field("pageSize") String pageSize);

    //    帮助
    @POST("app/person/queryHelpById")
    @FormUrlEncoded
    Observable<CommonJEntity> queryHelpById(@Field("id") String id);

    //    帮助
    @POST("app/person/pageHelpList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<HelpCenterEntry.RecordsBean>>> pageHelpList2(@Field("pageNo") String pageNo,
                                                                                      @Field("pageSize") String pageSize,
                                                                                      @Field("title") String title);

    //    帮助
    @POST("app/person/pageHelpList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<HelpCenterEntry>>> pageHelpList(@Field("pageNo") String pageNo,
                                                                         @Field("pageSize") String pageSize,
                                                                         @Field("title") String title);

    //    收藏列表
    @POST("app/person/pageArticleCollectCareList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<ArticleEntity>>> pageArticleCollectCareList(@Field("pageNo") String pageNo,
                                                                                     @Field("pageSize") String pageSize);

    //    收藏列表
    @POST("app/person/pageArticleCollectVideoList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<ArticleEntity>>> pageArticleCollectVideoList(@Field("type") String type,
                                                                                      @Field("pageNo") String pageNo,
                                                                                      @Field("pageSize") String pageSize);

    //    我的活动
    @POST("app/person/myActivityList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<ArticleEntity>>> myActivityList(@Field("pageNo") String pageNo,
                                                                         @Field("pageSize") String pageSize);

    //    我的活动
    @POST("app/person/myActivity")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<HashMap<String, Object>>>> myActivityDetails(@Field("id") String id);

    //    商城搜索
    @POST("app/mall/search")
    @FormUrlEncoded
    Observable<CommonJEntity<ShopQueryPackEntity>> shopSearch(@Field("content") String content,
                                                              @Field("num") String num,
                                                              @Field("type") String type,
                                                              @Field("pageNo") String pageNo,
                                                              @Field("pageSize") String pageSize);

    //    活动报名
    @POST("app/article/activityAdd")
    @FormUrlEncoded
    Observable<CommonJEntity> activityAdd(@Field("activityId") String activityId,
                                          @Field("peopleNum") String peopleNum,
                                          @Field("userName") String userName,
                                          @Field("userPhone") String userPhone,
                                          @Field("remark") String remark,
                                          @Field("wxQq") String wxQq


    );

    //    保证金
    @POST("app/person/bond")
    @FormUrlEncoded
    Observable<CommonJEntity<VipEntry>> bond(@Field("money") String money,
                                             @Field("aliy") String aliy

    );

    //    支付宝充值
    @POST("app/person/inMoney")
    @FormUrlEncoded
    Observable<CommonJEntity<String>> inMoney(@Field("payMoney") String payMoney,
                                              @Field("payType") String payType

    );

    //    微信充值
    @POST("app/person/inMoney")
    @FormUrlEncoded
    Observable<CommonJEntity<WxEntry.ResultBean>> inMoneyWx(@Field("payMoney") String payMoney,
                                                            @Field("payType") String payType

    );

    //    兑换列表
    @POST("app/person/exchang")
    Observable<CommonJEntity<HashMap<String, Object>>> exchang();

    //    规则
    @POST("app/person/rules")
    Observable<CommonJEntity<HashMap<String, Object>>> rules();

    //    钱包
    @POST("app/person/myMoney")
    Observable<CommonJEntity<VipEntry>> myMoneyOld();

    //    钱包
    @POST("app/person/myMoney")
    Observable<CommonJEntity<HashMap<String, Object>>> myMoney();

    //    店铺认证金额
    @POST("app/person/store")
    Observable<CommonJEntity<HashMap<String, Object>>> getStoreRzMoney();

    //    服务协议
    @POST("app/person/agreement")
    @FormUrlEncoded
    Observable<CommonJEntity<HashMap<String, Object>>> getAuthAgreement2(@Field("type") String type);


    //    校验验证码
    @POST("app/person/myRealCode")
    @FormUrlEncoded
    Observable<CommonJEntity> myRealCode(@Field("phone") String phone,
                                         @Field("code") String code);

    //    我的保证金
    @POST("app/person/myStore")
    @FormUrlEncoded
    Observable<CommonJEntity<VerfiyEntry>> myStore(@Field("bond") String bond);

    //    当前认证状态
    @POST("app/auth/getNowAuthStatus")
    Observable<CommonJEntity<AuthenticationStateEntity>> getAuthenticationStatus();

    //    认证协议
    @POST("app/auth/authDoc")
    @FormUrlEncoded
    Observable<CommonJEntity<HashMap<String, Object>>> getAuthAgreement(@Field("type") String type);

    //    认证状态
    @POST("app/auth/getAuthStatus")
    Observable<CommonJEntity<VerfiyEntry.ResultBean>> getAuthStatus();

    //    官方认证
    @POST("app/person/myOfficial")
    @FormUrlEncoded
    Observable<CommonJEntity> myOfficial(@Field("company") String company,
                                         @Field("licenseNo") String licenseNo,
                                         @Field("name") String name,
                                         @Field("identity") String identity
    );

    //    我的订单列表
    @POST("app/mall/orders")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<OrderPayEntry>>> myOrdersList(@Field("orderType") String orderType,
                                                                       @Field("orderTypeSearch") String orderTypeSearch,
                                                                       @Field("pageNo") String pageNo,
                                                                       @Field("pageSize") String pageSize);

    //    开通积分充值
    @POST("app/person/payStore")
    @FormUrlEncoded
    Observable<CommonJEntity<String>> payStore(@Field("type") String type,
                                               @Field("money") String money

    );

    //    开通积分充值
    @POST("app/person/payStore")
    @FormUrlEncoded
    Observable<CommonJEntity<WxEntry.ResultBean>> payStoreWx(@Field("type") String type,
                                                             @Field("money") String money

    );

    //    地区列表
    @POST("app/address/area/list")
    @FormUrlEncoded
    Observable<CommonJEntity<List<CityBean.ResultBean.RecordsBean>>> areaList(@Field("name") String name, @Field("parentId") String parentId);

    //    修改个人信息
    @POST("app/person/edit")
    @FormUrlEncoded
    Observable<CommonJEntity> edit(@Field("birthday") String birthday,
                                   @Field("city") String city,
                                   @Field("constellation") String constellation,
                                   @Field("headImg") String headImg,
                                   @Field("nickname") String nickname,
                                   @Field("phone") String phone,
                                   @Field("sex") String sex,
                                   @Field("signature") String signature);

    //更新发送验证码
    @POST("app/send/code")
    @FormUrlEncoded
    Observable<CommonJEntity> code(@Field("phone") String phone,
                                   @Field("type") String type,
                                   @Field("authorization") String aa);

    //注册
    @POST("app/register")
    @FormUrlEncoded
    Observable<CommonJEntity> register(@Field("code") String code,
                                       @Field("password") String password,
                                       @Field("phone") String phone,
                                       @Field("authorization") String authorization);

    //第三方登录绑定手机号
    @POST("app/qt/registerPhone")
    @FormUrlEncoded
    Observable<CommonJEntity<UserInfoEntity>> registerPhone(@Field("openid") String openid,
                                                            @Field("code") String code,
                                                            @Field("phone") String phone,
                                                            @Field("type") String type);

    //第三方登录
    @POST("app/qt/login")
    @FormUrlEncoded
    Observable<CommonJEntity> qtlogin(@Field("openid") String headImg,
                                      @Field("headImg") String nickname,
                                      @Field("name") String gender,
                                      @Field("type") String type);

    //    首次登录推荐关注
    @POST("app/select/page")
    @FormUrlEncoded
    Observable<CommonJEntity<List<LoginAddAttentionBean>>> selectpage(@Field("num") String num);

    //    关注用户发文列表（首页关注）
    @GET("app/article/careList")
    Observable<CommonJEntity<PageEntity2<ArticleEntity>>> articleCareList(@Query("pageNo") String pageNo,
                                                                          @Query("pageSize") String pageSize);

    //    我的文章列表
    @GET("app/article/myList")
    Observable<CommonJEntity<PageEntity2<ArticleEntity>>> articleMyList(@Query("pageNo") String pageNo,
                                                                        @Query("pageSize") String pageSize);

    //    文章只自己查看
    @POST("app/article/onlyOwnAuth")
    @FormUrlEncoded
    Observable<CommonJEntity> articleOnlyOwnAuth(@Field("id") String pageNo,
                                                 @Field("status") String pageSize);

    //    删除我的文章
    @POST("app/article/myDelete")
    @FormUrlEncoded
    Observable<CommonJEntity> articleMyDelete(@Field("id") String pageNo);

    //    转发文章
    @POST("app/article/rorward")
    @FormUrlEncoded
    Observable<CommonJEntity> articleRorward(@Field("id") String id,
                                             @Field("text") String text);

    //    更新转发
    @POST("app/article/updatRorward")
    @FormUrlEncoded
    Observable<CommonJEntity<String>> updatRorward(@Field("id") String id,
                                                   @Field("type") String type);

    //    删除转发
    @POST("app/article/rorwardDelete")
    @FormUrlEncoded
    Observable<CommonJEntity> rorwardDelete(@Field("articleDataId") String articleDataId);

    //    收藏文章
    @POST("app/article/collect")
    @FormUrlEncoded
    Observable<CommonJEntity> articleCollect(@Field("id") String id,
                                             @Field("status") String status);

    //    点赞
    @POST("app/article/praise")
    @FormUrlEncoded
    Observable<CommonJEntity> praise(@Field("id") String id,
                                     @Field("status") String status);

    //    获取文章数据
    @GET("app/article/queryById")
    Observable<CommonJEntity<ArticleEntity>> getArticleDetails(@Query("id") String topicId);

    //    获取首页文章数据
    @GET("app/article/list")
    Observable<CommonJEntity<PageEntity2<ArticleEntity>>> getArticleList(@Query("type") String type,
                                                                         @Query("pageNo") String pageNo,
                                                                         @Query("pageSize") String pageSize);

    //    获取首页文章数据
    @GET("app/article/list")
    Observable<CommonJEntity<PageEntity2<GoodEatEntry>>> articleList(@Query("type") String type,
                                                                     @Query("pageNo") String pageNo,
                                                                     @Query("pageSize") String pageSize);

    //    商品分类
    @POST("app/mall/category")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<GoodTypeEntry>>> mallCategory(@Field("parentId") String parentId,
                                                                       @Field("pageNo") String pageNo,
                                                                       @Field("pageSize") String pageSize);

    //    商品分类
    @POST("app/mall/category")
    @FormUrlEncoded
    Observable<CommonJEntity<List<GoodTypeEntry>>> mallCategory2(@Field("parentId") String parentId,
                                                                 @Field("pageNo") String pageNo,
                                                                 @Field("pageSize") String pageSize);

    //    话题搜索
    @GET("app/article/topicSearch")
    Observable<CommonJEntity<List<TopicListEntity>>> topicSearch(@Query("title") String title);

    //    话题列表
    @GET("app/article/topicList")
    Observable<CommonJEntity<PageEntity2<TopicListEntity>>> topicList(@Query("pageNo") String title,@Query("pageSize") String pageSize);

    //    话题添加
    @POST("app/article/topicAdd")
    @FormUrlEncoded
    Observable<CommonJEntity> topicAdd(@Field("title") String title);

    //    发布文章
    @POST("app/article/articleAdd")
    @FormUrlEncoded
    Observable<CommonJEntity> articleAdd(@Field("title") String title,
                                         @Field("topicId") String topicId,
                                         @Field("content") String content,
                                         @Field("type") String type,
                                         @Field("style") String style,
                                         @Field("hide") String hide,
                                         @Field("address") String address,
                                         @Field("cost") String cost,
                                         @Field("describe") String describe,
                                         @Field("startTime") String startTime,
                                         @Field("endTime") String endTime,
                                         @Field("location") String location,
                                         @Field("persons") String persons,
                                         @Field("pointsX") String pointsX,
                                         @Field("pointsY") String pointsY,
                                         @Field("positionX") String positionX,
                                         @Field("positionY") String positionY,
                                         @Field("reserve") String reserve,
                                         @Field("thephone") String thephone,
                                         @Field("search") String address2);

    @POST("app/article/reply")
    @FormUrlEncoded
    Observable<CommonJEntity> articleReply(@Field("originId") String originId,
                                           @Field("parentId") String parentId,
                                           @Field("repliedId") String repliedId,
                                           @Field("describe") String content,
                                           @Field("reserve") String type,
                                           @Field("topicId") String style,
                                           @Field("title") String hide,
                                           @Field("reply") String reply);

    /**
     * The six-argument articleReply overload. It sends repliedId, describe, originId, title,
     * parentId and reserve in that order, with no topicId or reply field. The fifth argument goes
     * out as parentId even though its Java name says topicId, and the sixth goes out as reserve.
     * With the same path but different keys, the server sees two distinct request shapes. A caller
     * choosing between the two overloads is really choosing which set of fields is sent.
     */
    @POST("app/article/reply")
    @FormUrlEncoded
    Observable<CommonJEntity> articleReply(@Field("repliedId") String repliedId,
                                           @Field("describe") String describe,
                                           @Field("originId") String originId,
                                           @Field("title") String title,
                                           @Field("parentId") String topicId,
                                           @Field("reserve") String thephone
    );

    //    获取文章详情回复列表
    @GET("app/article/replyList")
    Observable<CommonJEntity<PageEntity2<ReplyEntity>>> articleReplyList(@Query("id") String id,
                                                                         @Query("parentId") String parentId,
                                                                         @Query("replySorting") String replySorting,
                                                                         @Query("pageNo") String pageNo,
                                                                         @Query("pageSize") String pageSize

    );


    //    获取文章详情回复列表
    @GET("app/article/replyList")
    Observable<CommonJEntity<PageEntity2<CommentEntry>>> replyList(@Query("id") String id,
                                                                   @Query("repliedId") String repliedId,
                                                                   @Query("pageNo") String pageNo,
                                                                   @Query("pageSize") String pageSize

    );

    //    回复点赞
    @POST("app/article/replyPraise")
    @FormUrlEncoded
    Observable<CommonJEntity> replyPraise(@Field("id") String id
    );

    //    取消回复点赞
    @POST("app/article/replyOutPraise")
    @FormUrlEncoded
    Observable<CommonJEntity> replyOutPraise(@Field("id") String id
    );

    //    个人信息
    @POST("app/person/index")
    Observable<CommonJEntity<UserInfoEntity>> personIndex();

    //    添加直播
    @FormUrlEncoded
    @POST("app/person/addLive")
    Observable<CommonJEntity<ZhiBoEntry>> addLive(@Field("image") String image,
                                                  @Field("pushStatus") String pushStatus,
                                                  @Field("title") String title
    );

    //    登录
    @POST("app/login")
    @FormUrlEncoded
    Observable<CommonJEntity<UserInfoEntity>> login(@Field("authorization") String authorization,
                                                    @Field("account") String account,
                                                    @Field("code") String code
    );

    //    登录
    @POST("app/login")
    @FormUrlEncoded
    Observable<CommonJEntity<UserInfoEntity>> login(@Field("authorization") String authorization,
                                                    @Field("account") String account,
                                                    @Field("code") String code,
                                                    @Field("password") String password
    );

    //    电视直播列表
    @GET("https://www.tv-portal.example/api-m/website/getLive")
    Observable<CommonTvEntity<List<TvEntity>>> getTvList();

    //    回放播放
    @GET("https://www.tv-portal.example/api-m/website/getPlayback")
    Observable<CommonTvBackEntity<List<TvPlayBackEntity>>> getTvPlayback(@Query("id") String id,
                                                                         @Query("page") String page,
                                                                         @Query("limit") String limit);

    //    直播提醒接口
    @POST("app/live/inCare")
    @FormUrlEncoded
    Observable<CommonJEntity> inCare(@Field("masterId") String masterId
    );

    //    取消直播提醒接口
    @POST("app/live/outCare")
    @FormUrlEncoded
    Observable<CommonJEntity> outCare(@Field("masterId") String masterId
    );


    //    查看直播接口
    @POST("app/person/viewLive")
    @FormUrlEncoded
    Observable<CommonJEntity> viewLive(@Field("liveId") String liveId,
                                       @Field("status") String status
    );

    //    观看电视
    @POST("app/person/viewTv")
    Observable<CommonJEntity> viewTv();

    //    直播打赏列表
    @POST("/app/person/liveRewardList")
    @FormUrlEncoded
    Observable<CommonJEntity<ZhiBoEntry>> liveRewardList(@Field("liveId") String liveId,
                                                         @Field("pageNo") String pageNo,
                                                         @Field("pageSize") String pageSize,
                                                         @Field("status") String status,
                                                         @Field("time") String time

    );

    //    直播列表
    @POST("app/live2/newLive")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<LivePlayEntity>>> newLive(@Field("userId") String userId,
                                                                   @Field("isOfficial") String isOfficial,
                                                                   @Field("status") String status,
                                                                   @Field("pageNo") String pageNo,
                                                                   @Field("pageSize") String pageSize

    );

    //    结束直播
    @POST("app/live2/stopLive")
    @FormUrlEncoded
    Observable<CommonJEntity> stopLive(@Field("luserId") String luserId
    );

    //    直播详情
    @POST("app/live2/liveDetail")
    @FormUrlEncoded
    Observable<CommonJEntity<LivePlayEntity>> liveDetail(@Field("userId") String userId,
                                                         @Field("liveId") String isOfficial
    );

    //    用户在直播间的状态
    @POST("app/live2/checkMyStatus")
    @FormUrlEncoded
    Observable<CommonJEntity<LiveUserStateEntity>> checkMyStatus(@Field("userId") String userId,
                                                                 @Field("liveId") String liveId
    );

    //    关注或取消关注主播
    @POST("app/live2/doAttention")
    @FormUrlEncoded
    Observable<CommonJEntity> doAttention(@Field("userId") String userId,
                                          @Field("liveId") String liveId,
                                          @Field("type") String type
    );

    //    直播间进入或离开
    @POST("app/live2/joinOrLeave")
    @FormUrlEncoded
    Observable<CommonJEntity> joinOrLeave(@Field("userId") String userId,
                                          @Field("liveId") String isOfficial,
                                          @Field("type") String status
    );

    //    获取直播间信息
    @POST("app/live2/getLive")
    @FormUrlEncoded
    Observable<CommonJEntity<HashMap<String, Object>>> getLive(@Field("luserId") String luserId
    );

    //    设置状态
    @POST("app/live2/setBlock")
    @FormUrlEncoded
    Observable<CommonJEntity> setBlock(@Field("liveId") String luserId,
                                       @Field("type") String type,
                                       @Field("userId") String userId
    );

    //    我的管理员列表
    @POST("app/live2/getMyManagers")
    @FormUrlEncoded
    Observable<CommonJEntity<List<HashMap<String, Object>>>> getMyManagers(@Field("liveId") String luserId
    );

    //    设置管理员
    @POST("app/live2/setManager")
    @FormUrlEncoded
    Observable<CommonJEntity> setManager(@Field("luserId") String luserId,
                                         @Field("liveId") String type,
                                         @Field("type") String userId,
                                         @Field("userId") String userId2
    );

    //    首页热门
    @POST("app/live2/hotLive")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<LivePlayEntity>>> hotLive(@Field("userId") String userId,
                                                                   @Field("timeArea") String timeArea,
                                                                   @Field("pageNo") String pageNo,
                                                                   @Field("pageSize") String pageSize
    );

    // 关注列表
    @POST("app/live2/myAttention")
    @FormUrlEncoded
    Observable<CommonJEntity<LiveMyFollowPackEntity>> myAttention(@Field("userId") String userId,
                                                                  @Field("pageNo") String timeArea,
                                                                  @Field("pageSize") String pageNo
    );

    // 直播时间数据
    @POST("app/live2/liveTimeData")
    @FormUrlEncoded
    Observable<CommonJEntity<List<HashMap<String, Object>>>> liveTimeData(@Field("liveId") String userId
    );

    // 直播每周礼物数据
    @POST("app/live2/liveGiftWeekData")
    @FormUrlEncoded
    Observable<CommonJEntity<List<HashMap<String, Object>>>> liveGiftWeekData(@Field("liveId") String userId
    );

    // 本周观众数据
    @POST("app/live2/thisWeekViewers")
    @FormUrlEncoded
    Observable<CommonJEntity<List<HashMap<String, Object>>>> thisWeekViewers(@Field("liveId") String liveId
    );

    // 礼物列表
    @POST("app/liveGiftReward/getGiftList")
    Observable<CommonJEntity<List<LiveGiftEntity>>> giftList();

    // 搜索
    @POST("app/live2/liveSearch")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<LivePlayEntity>>> liveSearch(@Field("userId") String userId,
                                                                      @Field("key") String timeArea,
                                                                      @Field("pageNo") String pageNo,
                                                                      @Field("pageSize") String pageSize
    );

    // 排行榜
    @POST("app/live2/rankingList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<RankingEntity>>> rankingList(@Field("liveId") String lid,
                                                                      @Field("type") String userId,
                                                                      @Field("pageNo") String type,
                                                                      @Field("pageSize") String pageNo
    );

    //查看直播间-在线列表
    @POST("app/live2/onlineList")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<LiveOnlineEntity>>> onlineList(@Field("liveId") String userId,
                                                                        @Field("pageNo") String type,
                                                                        @Field("pageSize") String pageNo
    );

    @POST("app/article/search")
    Observable<CommonJEntity<PageEntity2<ArticleEntity>>> articleSearch(@Query("title") String title,
                                                                        @Query("pageNo") String pageNo,
                                                                        @Query("pageSize") String pageSize);

    @GET("app/im/register")
    Observable<CommonJEntity<HashMap<String, Object>>> imRegister(@Query("id") String id);

    /**
     * 环信批量查询用户
     */
    @GET("app/im/moreUser")
    Observable<CommonJEntity<List<HashMap<String, Object>>>> hxMoreUser(@Query("ids") String ids);

    /**
     * 环信群组详情
     */
    @FormUrlEncoded
    @POST("app/im/groupInfo")
    Observable<CommonJEntity<List<HashMap<String, Object>>>> hxGroupInfo(@Field("id") String id);

    /**
     * 环信群组禁言
     */
    @FormUrlEncoded
    @POST("app/im/groupIsStatus")
    Observable<CommonJEntity> hxGroupIsStatus(@Field("id") String id,
                                              @Field("owner") String owner,
                                              @Field("status") String status);

    /**
     * 环信备注
     */
    @GET("app/im/hxRemark")
    Observable<CommonJEntity> hxRemark(@Query("id") String id,
                                       @Query("text") String text);

    /**
     * 环信群组创建
     */
    @FormUrlEncoded
    @POST("app/im/addGroup")
    Observable<CommonJEntity<HashMap<String, Object>>> hxAddGroup(@Field("name") String name,
                                                                  @Field("desc") String desc,
                                                                  @Field("hxGroupHeadImg") String hxGroupHeadImg,
                                                                  @Field("owner") String owner,
                                                                  @Field("limit") String limit,
                                                                  @Field("publics") String publics,
                                                                  @Field("membersOnly") String membersOnly);

    /**
     * 环信群组修改
     */
    @FormUrlEncoded
    @POST("app/im/updateGroup")
    Observable<CommonJEntity> hxUpdateGroup(@Field("id") String id,
                                            @Field("owner") String owner,
                                            @Field("name") String name,
                                            @Field("desc") String desc,
                                            @Field("hxGroupHeadImg") String hxGroupHeadImg,
                                            @Field("limit") String limit);

    /**
     * 环信群组删除
     */
    @FormUrlEncoded
    @POST("app/im/deleteGroup")
    Observable<CommonJEntity> hxDeleteGroup(@Field("id") String id,
                                            @Field("owner") String owner);

    /**
     * 环信群组加群
     */
    @FormUrlEncoded
    @POST("app/im/groupIn")
    Observable<CommonJEntity> hxGroupIn(@Field("id") String id,
                                        @Field("owner") String owner);

    /**
     * 环信群组添加群管理员
     */
    @FormUrlEncoded
    @POST("app/im/addAdministratorGroup")
    Observable<CommonJEntity> hxAddAdministratorGroup(@Field("id") String id,
                                                      @Field("owner") String owner,
                                                      @Field("newadmin") String newadmin);

    /**
     * 环信群组删除群管理员
     */
    @FormUrlEncoded
    @POST("app/im/deleteAdministratorGroup")
    Observable<CommonJEntity> hxDeleteAdministratorGroup(@Field("id") String id,
                                                         @Field("owner") String owner,
                                                         @Field("newadmin") String newadmin);

    /**
     * 环信群组转让群
     */
    @FormUrlEncoded
    @POST("app/im/transferGroup")
    Observable<CommonJEntity> hxTransferGroup(@Field("id") String id,
                                              @Field("owner") String owner,
                                              @Field("ownerNew") String ownerNew);

    /**
     * 环信群组入群信息
     */
    @FormUrlEncoded
    @POST("app/im/groupInList")
    Observable<CommonJEntity<List<List<GroupMsgEntity>>>> hxGroupInList(@Field("owner") String owner);

    /**
     * 环信置顶
     */
    @GET("app/im/hxUpward")
    Observable<CommonJEntity> hxUpward(@Query("id") String id,
                                       @Query("type") String type);

    /**
     * 环信取消置顶
     */
    @GET("app/im/hxOutUpward")
    Observable<CommonJEntity> hxOutUpward(@Query("id") String id,
                                          @Query("type") String type);

    /**
     * 环信置顶列表
     */
    @GET("app/im/hxUpwardList")
    Observable<CommonJEntity<List<HashMap<String, Object>>>> hxUpwardList();

    // 观看直播的观众数量
    @POST("app/live2/getOnlineNum")
    @FormUrlEncoded
    Observable<CommonJEntity<String>> getOnlineNum(@Field("liveId") String masterId,
                                                           @Field("luserId") String pageNo
    );

    // 获取直播积分
    @POST("app/livePay/getLiveIntegral")
    @FormUrlEncoded
    Observable<CommonJEntity<String>> getLiveIntegral(@Field("userId") String masterId
    );

    // 直播积分充值（支付宝）
    @POST("app/livePay/recharge")
    @FormUrlEncoded
    Observable<String> livePayRechargeAlipay(@Field("userId") String userId,
                                             @Field("type") String type,
                                             @Field("integral") String integral
    );

    // 直播积分充值（微信）
    @POST("app/livePay/recharge")
    @FormUrlEncoded
    Observable<HashMap<String, Object>> livePayRechargeWx(@Field("userId") String userId,
                                                          @Field("type") String type,
                                                          @Field("integral") String integral
    );

    // 申请退播
    @POST("app/live2/getOutOff")
    @FormUrlEncoded
    Observable<CommonJEntity> getOutOff(@Field("userId") String masterId,
                                                        @Field("liveId") String pageNo
    );

    // 消息列表
    @POST("app/msg/list")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<SysMsgEntity>>> listMsg(@Field("pageNo") String pageNo,
                                                                         @Field("pageSize") String user_referrer,
                                                                         @Field("readStatus") String readStatus,
                                                                         @Field("type") String type

    );

    // 系统消息详情
    @POST("app/msg/detail")
    @FormUrlEncoded
    Observable<CommonJEntity<HashMap<String,Object>>> getSysMsgDetail(@Field("msgId") String msgId
    );

    //    删除订单
    @POST("app/mall/deleteOrder")
    @FormUrlEncoded
    Observable<CommonJEntity> deleteOrder(@Field("orderIdOrNo") String orderIdOrNo);

    //    取消订单
    @POST("app/mall/cancelOrder")
    @FormUrlEncoded
    Observable<CommonJEntity> cancelOrder(@Field("orderIdOrNo") String orderIdOrNo);

    //    商品详情
    @POST("app/mall/goods")
    @FormUrlEncoded
    Observable<CommonJEntity<ShopGoodEntry>> goodsDetial(@Field("id") String ids);

    //      广场首页
    @POST("app/mall/square")
    Observable<CommonJEntity<SqureHomeBean>> square();

    //      广场搜索
    @POST("app/mall/search")
    @FormUrlEncoded
    Observable<bean> squareSearch(@Field("pageNo") String pageNo,
                                  @Field("pageSize") String pageSize,
                                  @Field("content") String content,
                                  @Field("num") String num,
                                  @Field("type") String type

    );

    //       加入购物车
    @POST("app/mall/addCart")
    @FormUrlEncoded
    Observable<CommonJEntity<ShopGoodEntry>> addCart(@Field("goodsId") String ids,
                                                     @Field("goodsNo") String goodsNo,
                                                     @Field("productId") String productId,
                                                     @Field("specificationName") String specificationName
    );

    //  已关注
    @POST("app/person/care")
    Observable<CommonJEntity<CareEntry>> CareList();

    //  删除购物车
    @POST("app/mall/deleteCarts")
    @FormUrlEncoded
    Observable<CommonJEntity> deleteCarts(@Field("ids") String ids
    );

    //    赠送礼物
    @POST("app/liveGiftReward/sendGifts")
    @FormUrlEncoded
    Observable<CommonJEntity> sendGifts(@Field("userId") String userId,
                                                         @Field("liveId") String luserId,
                                                         @Field("giftId") String identity,
                                                         @Field("num") String userId2

    );

    //    查询主播礼物列表
    @POST("app/liveGiftReward/getAnchorGiftsRecord")
    @FormUrlEncoded
    Observable<CommonJEntity<PageEntity2<GiftRecordEntity>>> getAnchorGiftsRecord(@Field("anchorId") String userId,
                                                        @Field("drawFlag") String luserId,
                                                        @Field("sort") String identity,
                                                        @Field("time") String userId2,
                                                        @Field("pageNo") String name,
                                                        @Field("pageSize") String identity2

    );

    //    钱包明细
    @POST("app/person/moneyList")
    @FormUrlEncoded
    Observable<CommonJEntity<MyWalletEntry>> moneyList(@Field("pageNo") String pageNo,
                                                       @Field("pageSize") String user_referrer,
                                                       @Field("time") String time,
                                                       @Field("status") String status,
                                                       @Field("type") String type

    );

    //    消息数量
    @POST("app/inform/msgNum")
    Observable<CommonJEntity<List<HashMap<String,Object>>>> msgNum();

    //    颜色模式
    @GET("app/setting/getColorModeStatus")
    Observable<CommonEntity<String>> getColorModeStatus();


    //    添加浏览量
    @GET("app/article/addViewCount")
    Observable<CommonEntity> addViewCount(@Query("articleId") String articleId);

    //    获取首页文章数据
    @GET("app/article/viewList")
    Observable<CommonJEntity<JrkdTabEntity>> articleViewList(@Query("pageNo") String pageNo,
                                                                         @Query("pageSize") String pageSize);

    //    获取首页文章数据
    @GET("app/article/viewVideoList")
    Observable<CommonJEntity<JrkdTabEntity>> articleViewVideoList(@Query("pageNo") String pageNo,
                                                             @Query("pageSize") String pageSize);

    //  清空读取状态
    @FormUrlEncoded
    @POST("app/msg/readByType")
    Observable<CommonEntity> cleanReadByType(@Field("type") String type);


}
