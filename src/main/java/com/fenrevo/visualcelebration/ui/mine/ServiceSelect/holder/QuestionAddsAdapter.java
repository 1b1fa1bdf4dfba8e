/*
 * Binds each QuestionEntry to a row with a numbered title, two edit fields and a delete icon.
 * Edits are written straight into the bound entry objects, and the delete icon removes from the
 * list given to the constructor. When that list is the activity's own list, as
 * ServerSelectActivity passes it, the activity reads the live edits without any copying step. Each
 * bind resets the fields' text watchers so that recycled rows write only to the entry they
 * currently show.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceSelect.holder;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.view.ClearEditText;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.QuestionEntry;

import java.util.ArrayList;
import java.util.List;

public class QuestionAddsAdapter extends BaseQuickAdapter<QuestionEntry, BaseViewHolder> {

    /**
     * Holds the same list passed to super, so a removal here changes what the base adapter
     * displays.
     */
    List<QuestionEntry> data = new ArrayList<>();
    Context context;

    public QuestionAddsAdapter(int layoutResId, List<QuestionEntry> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntry item) {
        ClearEditText editQuestion = helper.getView(R.id.edit_question);
        ClearEditText editAsk = helper.getView(R.id.edit_ask);
        // Captured at bind time for the delete listener. It also numbers the title, so position 0
        // shows "问题1".
        int position = helper.getLayoutPosition();
        ImageView delet = helper.getView(R.id.delet);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText("问题" + (position + 1));
        delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    data.remove(position);
                    // Rebinding every row refreshes both the captured positions and the title
                    // numbers after a removal.
                    notifyDataSetChanged();

            }
        });

        // A recycled view still holds watchers bound to its previous entry. Removing them before
        // setText keeps the new text from overwriting that old entry.
        editQuestion.removeAllTextChangedListener();
        editQuestion.setText(item.getName());
        editQuestion.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                item.setName(s.toString());
            }
        });
        // The same reset is done for the ask field, so only the current item's watcher remains.
        editAsk.removeAllTextChangedListener();
        editAsk.setText(item.getAsk());
        editAsk.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                item.setAsk(s.toString());
            }
        });
    }
}
