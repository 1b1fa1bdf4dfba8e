/*
 * Renders one row of a follow-suggestion list and toggles the follow state of the user it shows.
 * YViewHolderPack takes the row layout from getLayout and builds the inner ViewHolder through
 * create. initView wires the avatar and button clicks, and onBindData paints the name, avatar and
 * button from the bound bean. Tapping the button calls inCare or canelCare according to the bean's
 * inFocus flag. On success the callback flips that flag on the same bean and refreshes the
 * adapter, so the next bind redraws the button in its new state.
 */
package com.fenrevo.visualcelebration.ui.login.holder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.fenrevo.visualcelebration.model.login.LoginAddAttentionBean;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

public class LoginAddAttentionHolder extends YViewHolderPack {

	@Override
	protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
		return new ViewHolder(view, adapter);
	}

	private class ViewHolder extends YViewHolder<LoginAddAttentionBean> implements View.OnClickListener {
		protected View rootView;
		protected ImageView ivDec;
		protected TextView tvName;
		protected TextView tvAttention;

		public ViewHolder(View rootView, YRecyclerViewAdapter adapter) {
			super(rootView, adapter);
		}

		@Override
		protected void initView(View view) {
			ivDec = (ImageView) view.findViewById(R.id.iv_dec);
			ivDec.setOnClickListener(this);
			tvName = (TextView) view.findViewById(R.id.tv_name);
			tvAttention = (TextView) view.findViewById(R.id.tv_attention);
			tvAttention.setOnClickListener(this);
		}

		@Override
		protected void onBindData(LoginAddAttentionBean bean) {
			// A null bean changes no view, so the row keeps whatever a previous bind put there.
			if (bean != null) {
				tvName.setText(TextviewEmpty.dateStr(bean.getNickname()));
				X.image().loadCenterImage(bean.getHeadImg(),ivDec,R.mipmap.pic_wushuju2);

				// An inFocus of 1 means already followed and gets white text on the filled
				// background; any other value gets dark text on the outline background.
				if (bean.getInFocus() == 1) {
					tvAttention.setText("已关注");
					tvAttention.setTextColor(mContext.getResources()
							.getColor(R.color.white));
					tvAttention.setBackground(mContext.getResources()
							.getDrawable(R.drawable.btn_yj4_33_sx));
				} else {
					tvAttention.setText("关注");
					tvAttention.setTextColor(mContext.getResources()
							.getColor(R.color.color_33));
					tvAttention.setBackground(mContext.getResources()
							.getDrawable(R.drawable.btn_yj4_33_kx));
				}
			}
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.iv_dec) {
			} else if (v.getId() == R.id.tv_attention) {
				// itemData is the bean from the last bind, and its current flag picks the request:
				// 1 sends an unfollow, anything else a follow.
				Log.i("关注","---"+itemData.getInFocus());
				if(itemData.getInFocus() == 1){
					canelCare(itemData.getId(),itemData);
				}else {
					inCare(itemData.getId(),itemData);
				}

			}
		}
	}

	/**
	 * 登录后快捷关注
	 * @param id
	 */
	public void inCare(String id,final LoginAddAttentionBean itemData){
		BaseApi.request(BaseApi.createApi_1(Api.class).inCare(id),
				new ObserverPack<CommonJEntity>() {
					@Override
					public void onNext(CommonJEntity entity) {
						// Only the shared bean changes here; the row redraws through the notify
						// call below, which rebinds every visible row.
						itemData.setInFocus(1);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Throwable e) {
						// On failure the flag is left as it was, so the button keeps its old
						// state.
						XToastUtil.showToast(e.getMessage());
					}
				});
	}

	/**
	 * 取消关注
	 * @param id
	 */
	public void canelCare(String id,final LoginAddAttentionBean itemData) {
		BaseApi.request(BaseApi.createApi_1(Api.class).outCare(id),
				new ObserverPack<CommonJEntity>() {
					@Override
					public void onNext(CommonJEntity entity) {
						// Mirrors inCare, setting the flag to 0 so the next bind shows the
						// unfollowed style.
						itemData.setInFocus(0);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Throwable e) {
						XToastUtil.showToast(e.getMessage());
					}
				});
	}

	@Override
	public int getLayout() {
		return R.layout.login_add_attention_item;
	}
}
