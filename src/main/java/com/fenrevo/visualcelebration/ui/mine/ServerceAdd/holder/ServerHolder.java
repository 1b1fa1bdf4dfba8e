/*
 * Supplies recycler-view rows for editing a list of ServiceTypeEntity items, each row inflated
 * from item_serviceadd. create wraps each row view in a ViewHolder, whose initView looks up four
 * edit fields and a delete label, and whose onBindData copies an item's values into the fields and
 * writes every edit back into that same item. The items therefore hold what the user has typed,
 * with no separate save step.
 */
package com.fenrevo.visualcelebration.ui.mine.ServerceAdd.holder;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.BaseUiEditText;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.ServiceTypeEntity;

public class ServerHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }
    

    private class ViewHolder extends YViewHolder<ServiceTypeEntity> implements View.OnClickListener {
        protected BaseUiEditText editName;
        protected BaseUiEditText editPrice;
        protected BaseUiEditText editDanwei;
        protected BaseUiEditText editPhone;
        protected TextView tvDelet;
        protected LinearLayout line;

        public ViewHolder(final View itemView, final YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            // Views are looked up once per holder; onBindData only rebinds their content.
            editName = itemView.findViewById(R.id.edit_name);
            editPrice = itemView.findViewById(R.id.edit_price);
            editDanwei= itemView.findViewById(R.id.edit_danwei);
            editPhone =  itemView.findViewById(R.id.edit_phone);
            tvDelet = itemView.findViewById(R.id.tv_delet);
            line = itemView.findViewById(R.id.line);

            // Tapping the delete label calls the inherited remove() for this row's item.
            tvDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove();
                }
            });
        }

        @Override
        protected void onBindData(ServiceTypeEntity itemData) {
            // Watchers are cleared before setText because a recycled row still carries listeners
            // bound to its previous item; without this, setting the new text would write it into
            // the old item, and listeners would pile up on each bind.
            editName.removeAllTextChangedListener();
            editName.setText(itemData.getName());
            // The new watcher is added after setText, so filling the field does not echo the value
            // back into itemData.
            editName.addTextChangedListener(new TextWatcherPack(){

                @Override
                public void afterTextChanged(Editable s) {
                    itemData.setName(s.toString());
                }
            });

            editPrice.removeAllTextChangedListener();
            editPrice.setText(itemData.getPrice());
            editPrice.addTextChangedListener(new TextWatcherPack(){

                @Override
                public void afterTextChanged(Editable s) {
                    itemData.setPrice(s.toString());
                }
            });

            editDanwei.removeAllTextChangedListener();
            // The editDanwei field reads and writes the entity's ablum property.
            editDanwei.setText(itemData.getAblum());
            editDanwei.addTextChangedListener(new TextWatcherPack(){

                @Override
                public void afterTextChanged(Editable s) {
                    itemData.setAblum(s.toString());
                }
            });

            editPhone.removeAllTextChangedListener();
            editPhone.setText(itemData.getPhone());
            editPhone.addTextChangedListener(new TextWatcherPack(){

                @Override
                public void afterTextChanged(Editable s) {
                    itemData.setPhone(s.toString());
                }
            });

        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_serviceadd;
    }
}
