/*
 * Favorites screen with a back button and an edit button in its header. When the view is created
 * it reads the stored favorite spots once through FavoriteCommand and shows them in a ListView;
 * nothing here reloads them later. Tapping a row opens SpotDetailFragment for that spot, and the
 * edit button opens EditFavoriteFragment.
 */
package com.prinofen.mooktravel01.my.favorite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.favorite.adapter.FavoriteAdapter;
import com.prinofen.mooktravel01.my.favorite.edit.EditFavoriteFragment;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import java.util.List;

public class FavoriteFragment extends BaseContainerFragment implements AdapterView.OnItemClickListener{
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    private FavoriteCommand command;
    private List<Spot> spots;
    private FavoriteAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite,container,false);
        // Binding has to come before init, which writes to the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        title.setText(getString(R.string.my_favorite));
        rightBtn.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.edit));
        leftBtn.setVisibility(View.VISIBLE);

        command = new FavoriteCommand(getActivity());
        // spots is kept so onItemClick can map a row position back to its Spot; the adapter is
        // built from this same list.
        spots = command.getFavoriteList();
        adapter = new FavoriteAdapter(spots);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

    }

    @OnClick({R.id.right_btn, R.id.left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                onBack();
                break;
            case R.id.right_btn:
                replaceFragment2(new EditFavoriteFragment(),true);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends the spot's name, id, ad flag and code under title, dataID, isAD and code, the same
        // keys MyFragment sends for a favorite row.
        Spot spot = spots.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("title",spot.getS_chname());
        bundle.putString("dataID",spot.getS_id());
        bundle.putString("isAD",spot.getIsAD());
        bundle.putString("code",spot.getS_code());
        super.replaceFragment2(new SpotDetailFragment(),true,bundle);
    }
}
