/*
 * Supplies the default list holder, built from holder_default_info, that shows the list's status:
 * a progress bar while loading, or an icon, message and reload button for the empty, offline and
 * server-error cases. The bound value is a Throwable used as a signal: the message "isFirst" means
 * loading, null means no data, and any other error picks its text from the current network state.
 * Tapping reload asks the adapter to refresh.
 */
package com.renvaren.base.view.yRecyclerView.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.utils.XNetworkUtil;
import com.renvaren.base.view.yRecyclerView.BaseYViewHolder;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;

public class DefaultHolder extends BaseDefaultHolder{

    /**
     * The holder is an inner class, so each one is tied to this DefaultHolder instance.
     */
    @Override
    protected BaseYViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    public class ViewHolder extends BaseDefaultHolder.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvContent;
        private Button mBtnReload;
        private LinearLayout mLinearLayout;
        private ProgressBar mProgressBar;
        private boolean isNetwork;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView,adapter);
        }

        @Override
        protected void initView(View view) {
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mBtnReload = (Button) view.findViewById(R.id.btn_reload);
            // The holder itself handles the click; see onClick below.
            mBtnReload.setOnClickListener(this);
            mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        }


        @Override
        protected void onBindData(Throwable error) {
            isNetwork = XNetworkUtil.isNetworkConnected(mContext);
            // TextUtils.equals tolerates a null message, so an error without a message falls to
            // the else branch.
            if(error != null && TextUtils.equals(error.getMessage(), "isFirst")){
                mLinearLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mLinearLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                // Example: a null error hides the progress bar and shows the no-data picture and
                // text with no reload button.
                if(error == null){//无数据
                    mIvIcon.setImageResource(R.mipmap.pic_wushuju);
                    mTvContent.setText(mContext.getString(R.string.no_data));
                    mBtnReload.setVisibility(View.GONE);
                } else if(!XNetworkUtil.isNetworkConnected(mContext)){//断网
                    mIvIcon.setImageResource(R.mipmap.pic_wuwangluo);
                    mTvContent.setText(mContext.getString(R.string.check_network));
                    mBtnReload.setVisibility(View.VISIBLE);
                } else {//其他
                    mIvIcon.setImageResource(R.mipmap.pic_wuwangluo);
                    mTvContent.setText(mContext.getString(R.string.server_error));
                    mBtnReload.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Only the reload button triggers a refresh; other clicks are ignored.
            if(v.getId() == R.id.btn_reload){
                adapter.callRefresh();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.holder_default_info;
    }
}
