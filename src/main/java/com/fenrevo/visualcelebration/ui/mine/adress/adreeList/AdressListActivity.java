/*
 * Shows the user's saved addresses in a paged list, either to manage them or, when the "isSelect"
 * extra is set, to pick one. Each page comes from the address-page API, and rows are drawn by
 * AddrHolder, with FootrHolder as the adapter's default holder. A picked address, from a row tap
 * or picked automatically after an address is created, is posted as an Addr_Date event, and
 * receiving that event closes this screen. A CALL_Create_Address event sets isCreate and isDefault
 * and refreshes the list, and the next completed load uses and then clears both flags.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.adreeList;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.ui.mine.adress.adreeList.holder.AddrHolder;
import com.fenrevo.visualcelebration.ui.mine.adress.adreeList.holder.FootrHolder;
import com.fenrevo.visualcelebration.ui.mine.adress.adressSelect.AddressActivity;

import io.reactivex.Observer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_xrecyclerview)
public class AdressListActivity extends BaseActivity<AdressListPresenter> implements AdressListView{

    /**
     * initListener uses this without a null check, so initView must have assigned it first.
     */
    protected YRecyclerView yRecyclerView;

    /**
     * Read once from the launching intent and false when the extra is absent.
     */
    private boolean isSelect;

    /**
     * Set only by a CALL_Create_Address event, it makes the next completed load try to pick an
     * address automatically.
     */
    private boolean isCreate;

    /**
     * Comes from the same event; it lets the first entry flagged "1" be picked when the list holds
     * more than one address.
     */
    private boolean isDefault;

    @Override
    protected AdressListPresenter createPresenter() {
        return new AdressListPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);

        yRecyclerView.getAdapter().bindHolder(new AddrHolder(isSelect));
        yRecyclerView.getAdapter().setDefaultHolder(new FootrHolder());
        YPageController pageController = new YPageController(yRecyclerView);
        pageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int size, Observer observer) {
                Api api = BaseApi.createApi_1(Api.class);
                // The size argument is not forwarded: the page number is sent as a string together
                // with a fixed page size of "10".
                BaseApi.request(api.addressPage(String.valueOf(page), "10"), observer);
            }

            @Override
            public void onComplete() {
                // The automatic pick runs once after a creation event, so ordinary refreshes skip
                // it.
                if (isCreate) {
                    if (isSelect) {
                        List<AddressListEntry> addressListEntries = (List<AddressListEntry>) yRecyclerView.getAdapter().getData(0);
                        if (!EmptyUtils.isEmpty(addressListEntries)) {
                            AddressListEntry entry = null;
                            // Example: after the first address is created, the list holds one
                            // entry, and it is picked whatever isDefault says. With three entries
                            // and isDefault true, the first entry whose isDefault is "1" is
                            // picked; with isDefault false, nothing is picked.
                            if (addressListEntries.size() == 1) {
                                entry = addressListEntries.get(0);
                            } else if (isDefault) {
                                for (AddressListEntry e : addressListEntries) {
                                    if (TextUtils.equals("1", e.getIsDefault())) {
                                        entry = e;
                                        break;
                                    }
                                }
                            }
                            if (entry != null) {
                                MyEventEntity entity = new MyEventEntity(AppMyEventType.Addr_Date);
                                entity.setData(entry);
                                // This event also reaches onEventBus here, which finishes the
                                // screen.
                                EventBus.getDefault().post(entity);
                            }
                        }
                    }


                    // Both flags are reset even when nothing was picked or select mode is off, so
                    // later refreshes leave the list alone.
                    isCreate = false;
                    isDefault = false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_dynamic_forward, menu);

        MenuItem menuItem = menu.findItem(R.id.action_forward);
        // The forward item shows a custom action view, so its clicks are handled by the listener
        // set on that view.
        View forwardLayout = menuItem.getActionView();


        TextView tv_title = (TextView) forwardLayout.findViewById(R.id.tv_title);
        tv_title.setBackgroundColor(0xffffffff);
        tv_title.setTextColor(0xff333333);
        tv_title.setText("添加新地址");

        forwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddressActivity.class));
            }
        });
        // Returning true makes the menu display.
        return true;
    }

    private void refresh() {
        // Guards calls made before initView has assigned the list.
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }
    @Override
    protected void onEventBus(MyEventEntity event) {
        if (event.getType() == AppMyEventType.Addr_Date) {
            finish();
        } else if (event.getType() == AppMyEventType.CALL_Create_Address) {
            isCreate = true;
            // The event data must be a non-null Boolean, or the cast or unboxing throws.
            isDefault = (boolean) event.getData();
            refresh();
        }
    }
}
