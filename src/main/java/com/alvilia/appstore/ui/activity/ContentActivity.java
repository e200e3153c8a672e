/*
 * Shows the content of one record. initContent picks a fragment by comparing the record's getCount
 * value with ItemType ordinals: an ItemListFragment for a TOPIC DefaultRecord, or an
 * EventDetailFragment for an EVENT RecordDetail. When no record is set, it shows an error Snackbar
 * instead. onCreate builds the screen's own UiComponent from the app component and a RankModule,
 * and the Factory create method hands that component out. App items passed to showUser are mapped
 * by PageMapper and sent to the shared presenter as install requests.
 */
package com.alvilia.appstore.ui.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.ui.fragment.EventDetailFragment;
import com.alvilia.appstore.ui.fragment.ItemListFragment;
import com.alvilia.appstore.ui.view.contract.UserView;
import com.alvilia.appstore.uitls.ItemType;
import com.tendcloud.tenddata.TCAgent;

public class ContentActivity extends BaseActivity implements Factory, UserView {
    /**
     * Not assigned anywhere in this class.
     */
    BaseRecord contentModel;
    UiComponent component;

    @Override
    protected void initContent() {
        if (contentModel == null) {
            View container = findViewById(R.id.id_include_center);
            if (container != null) {
                Snackbar.make(container, "内部异常", Snackbar.LENGTH_SHORT).show();
            }
        }
        else if (contentModel.getCount() == ItemType.TOPIC.ordinal()
                 && contentModel instanceof DefaultRecord) {
            replaceFragment(ItemListFragment.newBuilder()
                    .setItem((DefaultRecord) contentModel)
                    .build(), true, R.id.id_include_center);
        }
        else if (contentModel.getCount() == ItemType.EVENT.ordinal()
                 && contentModel instanceof RecordDetail) {
            replaceFragment(EventDetailFragment.newBuilder()
                    .setItem((RecordDetail) contentModel)
                    .build(), true, R.id.id_include_center);
        }
    }

    @Override
    public Object create() {
        return getComponent();
    }

    public UiComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create() returns null until this line has run. The component is built after
        // super.onCreate, because the parent component comes from getComponentHolder.
        component = DaggerUiComponent.builder()
                .rankModule(new RankModule())
                .appComponent(getComponentHolder())
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    public void showUser(AppItem item) {
        // Maps the item to the presenter's install request through PageMapper.fromCardView.
        getActivityComponent().requestInstall(((PageMapper) PageMapperFactory.create().get()).fromCardView(item));
    }
}
