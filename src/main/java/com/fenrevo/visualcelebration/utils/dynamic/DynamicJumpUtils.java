/*
 * Opens the detail screen that matches an article, either from an entity already in hand or by
 * fetching it first by id. The id overload fetches through DynamicStateUtils.getArticleDetails
 * with a wait dialog, which also refreshes DynamicCacheStateUtils, then hands the result to the
 * entity overload. That overload picks an activity from the entity's view-holder subtype and, for
 * subtype 0, from its type.
 */
package com.fenrevo.visualcelebration.utils.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.jchdDetails.JchdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.movieDetails.MovieDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.NwwdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.viewAdminDetails.ViewAdminDetailsActivity;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.detial.GoodChiZuiDetialActivity;

public class DynamicJumpUtils {
    public static void jumpDetails(Context mContext, String newDynamicId) {
        // The fetched entity is passed into the RunnablePack and read back in work() through
        // getData(). If the request fails, only an error toast appears and no screen opens.
        DynamicStateUtils.getArticleDetails(mContext, newDynamicId,new RunnablePack(){
            @Override
            public void work() {
                ArticleEntity data=(ArticleEntity) getData();
                jumpDetails(mContext,data);
            }
        }, DialogUtils.getWait(mContext));
    }

    public static void jumpDetails(Context mContext, ArticleEntity data) {
        if (data!=null){
            Object obj=data.getYViewHolderSubType();
            // Nothing opens for a null entity, for a subtype that is not an Integer, or for an
            // integer outside 0 to 4.
            if (obj instanceof Integer){
                int type= (int) obj;
                switch (type){
                    case 0://按文章类型选择详情页
                        // "video" opens the movie screen, while "fun" and every other type open
                        // LdtDetailsActivity.
                        if (TextUtils.equals("video", data.getType())) {
                            MovieDetailsActivity.startActivity(mContext, data);
                        } else if (TextUtils.equals("fun", data.getType())) {
                            LdtDetailsActivity.startActivity(mContext, data);
                        } else {
                            LdtDetailsActivity.startActivity(mContext, data);
                        }
                        break;
                    case 1:
                        NwwdDetailsActivity.startActivity(mContext,data);
                        break;
                    case 2:
                        JchdDetailsActivity.startActivity(mContext,data);
                        break;
                    case 3:
                        // This screen gets only the article id as the "id" extra, whereas the
                        // other cases hand the whole entity to their activity.
                        mContext.startActivity(new Intent(mContext, GoodChiZuiDetialActivity.class).putExtra("id",data.getId()));
                        break;
                    case 4:
                        ViewAdminDetailsActivity.startActivity(mContext,data);
                        break;
                }
            }
        }
    }
}
