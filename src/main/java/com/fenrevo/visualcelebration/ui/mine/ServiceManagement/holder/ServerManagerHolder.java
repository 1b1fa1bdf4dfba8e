/*
 * Renders one row per managed service and carries out that row's actions. ViewHolder shows the
 * logo, name, service count and a shelf toggle whose label follows the status string. Tapping the
 * row opens its details, and the edit label opens the editor. The toggle and delete labels go
 * through a confirmation dialog whose type code chooses the server call: 1 deletes, 2 puts the
 * service on shelf, 3 takes it off. Each call refreshes the list through the adapter when it
 * succeeds and toasts the error message when it fails.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceManagement.holder;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.ServiceEntry2;
import com.fenrevo.visualcelebration.myView.CommomDialog;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.mine.ServerceAdd.ServerEditActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.MyLifeDetialActivity;

/**
 * 服务管理
 */
public class ServerManagerHolder extends YViewHolderPack {


    /**
     * Called for each new row view; it wraps the view inflated from getLayout in the inner
     * ViewHolder.
     */
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ServerManagerHolder.ViewHolder(view, adapter);
    }

    /**
     * Declared as an inner class so its click handler can reach the outer dialog method.
     */
    private class ViewHolder extends YViewHolder<ServiceEntry2> implements View.OnClickListener {
        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }
        protected View rootView;
        protected ImageView ivGoods;
        protected TextView tvName;
        protected TextView tvNumber;
        protected View view;
        protected TextView tvEdit;
        protected TextView tvXiajia;
        protected TextView tvDelet;
        protected RelativeLayout relativeLayout;
        @Override
        protected void initView(View itemView) {
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            view = (View) itemView.findViewById(R.id.view);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            tvXiajia=(TextView)itemView.findViewById(R.id.tv_xiajia);
            tvDelet=(TextView)itemView.findViewById(R.id.tv_delet);
            relativeLayout=(RelativeLayout)itemView.findViewById(R.id.relat_root);
            // The row root and the three action labels all share one listener, and onClick tells
            // them apart by view id.
            relativeLayout.setOnClickListener(this);
            tvEdit.setOnClickListener(this);
            tvXiajia.setOnClickListener(this);
            tvDelet.setOnClickListener(this);
        }
        @Override
        protected void onBindData(ServiceEntry2 data) {
            // When data is null the recycled row keeps whatever it showed before.
            if (data != null) {
                X.image().loadFitImage(data.getLogo(), ivGoods, R.mipmap.pic_ldt_dedult);
                tvName.setText(TextviewEmpty.dateStr(data.getName()));
                tvNumber.setText("服务次数："+data.getNum());

                // Statuses "1" and "3" both label the toggle with the put-on-shelf text and "2"
                // with the take-off text. Any other value leaves the recycled view's earlier
                // label.
                if (data.getStatus().equals("1")){
                    tvXiajia.setText("上架");
                }else if (data.getStatus().equals("2")){
                    tvXiajia.setText("下架");
                }else if (data.getStatus().equals("3")){
                    tvXiajia.setText("上架");
                }
            }
        }

        @Override
        public void onClick(View view1) {
            if (view1.getId()==R.id.relat_root){
                // The detail screen receives the id as a string extra under "id".
                mContext.startActivity(new Intent(mContext, MyLifeDetialActivity.class).putExtra("id",""+itemData.getId()));
            }else if (view1.getId()==R.id.tv_xiajia){
              // Status "1" or "3" opens a type 2 dialog that leads to shangjia, and "2" opens a
              // type 3 dialog that leads to xiajia. Any other status opens nothing.
              if (itemData.getStatus().equals("1")){
                  dialog(2,"未上架，确定上架吗？",itemData);
              }
              else if (itemData.getStatus().equals("2")){
                  dialog(3,"下架后将无法不能进行预约，确定下架吗？",itemData);
              }else if (itemData.getStatus().equals("3")){
                  dialog(2,"未上架，确定上架吗？",itemData);
              }
            }else if (view1.getId()==R.id.tv_delet){
                // Delete always asks first, with type 1 leading to delet.
                dialog(1,"删除后将无法不能进行预约，确定删除吗？",itemData);
            }else if (view1.getId()==R.id.tv_edit){
                // The whole entry is passed under "bean". This compiles only because ServiceEntry2
                // is Serializable or Parcelable, as putExtra requires.
                mContext.startActivity(new Intent(mContext, ServerEditActivity.class).putExtra("bean",itemData));
            }
        }
    }

    /**
     * Shows a confirm/cancel dialog. Only a confirm press runs the call that type selects, passing
     * the service id converted to text; cancel and any unmatched type do nothing.
     */
    private void dialog(int type,String s,ServiceEntry2 serviceEntry2) {
        CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, s, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (type == 3) {
                        xiajia(serviceEntry2.getId()+"");
                    }else if (type == 2) {
                        shangjia(serviceEntry2.getId()+"");
                    } else if (type==1){
                       delet(serviceEntry2.getId()+"");
                    }
                }
            }
        }).setPositiveButton("确定").setNegativeButton("取消").setHide(true);
        dialog.show();
    }

    private void dialog2(String s,ServiceEntry2 serviceEntry2) {
        CommomDialog  dialog = new CommomDialog(mContext, R.style.dialog, s, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mContext.startActivity(new Intent(mContext, ServerEditActivity.class).putExtra("bean",serviceEntry2));
                }
            }
        }).setPositiveButton("知道了").buttonYJ(true).setHide(true).setTitleSize(17).setContentSize(14);
        dialog.show();
    }



    /**
     * Sends serviceup for the id and, on success, reloads the list through the adapter so the new
     * status shows, instead of changing this row directly.
     */
    private void shangjia(String serviceId){
        BaseApi.request(BaseApi.createApi_1(Api.class).serviceup(serviceId), new ObserverPack<CommonJEntity>() {
            @Override
            public void onNext(CommonJEntity value) {
            adapter.callRefresh();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * Same flow as shangjia, but calls servicedown.
     */
    private void xiajia(String serviceId){
        BaseApi.request(BaseApi.createApi_1(Api.class).servicedown(serviceId), new ObserverPack<CommonJEntity>() {
            @Override
            public void onNext(CommonJEntity value) {
                adapter.callRefresh();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * Same flow again with servicedelet; after the refresh the deleted entry is no longer in the
     * list the server returns.
     */
    private void delet(String serviceId){
        BaseApi.request(BaseApi.createApi_1(Api.class).servicedelet(serviceId), new ObserverPack<CommonJEntity>() {
            @Override
            public void onNext(CommonJEntity value) {
                adapter.callRefresh();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        });
    }


    /**
     * Row layout for every item; it must contain each id that ViewHolder.initView looks up.
     */
    @Override
    public int getLayout() {
        return R.layout.item_server;
    }
}
