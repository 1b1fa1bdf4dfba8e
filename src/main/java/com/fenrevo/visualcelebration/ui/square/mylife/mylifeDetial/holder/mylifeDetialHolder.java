/*
 * Holder pack for a question list. It supplies the item_mylifelist_detial layout and builds a
 * ViewHolder that finds the two text views once in initView. On each bind it shows the
 * QuestionEntry's name as the question and its ask text. The row's onClick handler does nothing,
 * so these rows only display data.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.holder;

import android.view.View;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.QuestionEntry;

public class mylifeDetialHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_mylifelist_detial;
    }

    private class ViewHolder extends YViewHolder<QuestionEntry> implements View.OnClickListener{
        protected View rootView;
        protected TextView tvAsk;
        protected TextView tvQuestion;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvAsk = (TextView) itemView.findViewById(R.id.tv_ask);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
        }

        @Override
        protected void onBindData(QuestionEntry  itemData) {
            // A null item leaves whatever text a recycled view showed before, because both setText
            // calls are skipped.
            if(itemData!=null){
                tvQuestion.setText(itemData.getName());
                tvAsk.setText(itemData.getAsk());
            }
        }

        @Override
        public void onClick(View view) {
        }
    }
}
