/*
 * Shows the saved favourite spots in a drag-sortable list where each row can be deleted or dragged
 * to a new position. init loads the list from FavoriteCommand and hands that same list to
 * EditFavoriteAdapter. Every delete or drop changes the list and saves it back through the
 * command. The static MyFragment.SELECT records which tab to return to and is set before each
 * onBack.
 */
package com.prinofen.mooktravel01.my.favorite.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobeta.android.dslv.DragSortListView;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.MyFragment;
import com.prinofen.mooktravel01.my.favorite.FavoriteCommand;
import com.prinofen.mooktravel01.my.favorite.edit.adapter.EditFavoriteAdapter;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import java.util.List;

/**
 * 编辑收藏页面
 */

public class EditFavoriteFragment extends BaseContainerFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.list)
    DragSortListView list;
    @BindView(R.id.shadow_line)
    View shadowLine;
    @BindView(R.id.favorite)
    Button favorite;

    /**
     * Passed to the adapter and changed by both the delete callback and the drop listener; this is
     * the list written back on every change.
     */
    private List<Spot> spots;
    private EditFavoriteAdapter adapter;
    private FavoriteCommand command;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favoriteedit, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        // Set first so SELECT reads FAVORITE while this screen is open, until a click changes it.
        MyFragment.SELECT = MyFragment.FAVORITE;
        title.setText(getString(R.string.tab_my));
        rightText.setText(getString(R.string.complete));
        rightBtn.setVisibility(View.VISIBLE);

        shadowLine.setVisibility(View.GONE);

        favorite.setSelected(true);

        command = new FavoriteCommand(getActivity());
        spots = command.getFavoriteList();

        adapter = new EditFavoriteAdapter(getActivity(), R.layout.list_favoriteedit,spots);
        adapter.setOnDeleteListener(new EditFavoriteAdapter.OnDeleteListener() {
            @Override
            public void listener(Spot spot) {
                // Removes the spot, refreshes the rows, then writes the shortened list so the
                // deletion persists.
                spots.remove(spot);
                adapter.notifyDataSetChanged();
                command.saveToFavorite(spots);
            }
        });

        list.setAdapter(adapter);

        // onDrop is a field initialiser, so it already exists when init runs from onCreateView.
        list.setDropListener(onDrop);
    }

    /**
     * The travel button switches the return tab to TRAVEL and the complete button to FAVORITE;
     * both then call onBack.
     */
    @OnClick({R.id.travel, R.id.right_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.travel:
                MyFragment.SELECT = MyFragment.TRAVEL;
                onBack();
                break;
            case R.id.right_btn:
                MyFragment.SELECT = MyFragment.FAVORITE;
                onBack();
                break;
        }


    }

    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // Dropping a row where it started changes nothing and skips the save.
                    // Otherwise, dragging row 0 to 2 takes that spot out of the adapter and out of
                    // spots, inserts it at index 2, then saves the new order.
                    if (from != to) {
                        Spot item = adapter.getItem(from);
                        adapter.remove(item);
                        adapter.insert(item, to);
                        spots.remove(item);
                        spots.add(to, item);
                        command.saveToFavorite(spots);
                    }
                }
            };

}
