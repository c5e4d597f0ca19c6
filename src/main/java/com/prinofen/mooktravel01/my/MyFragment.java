/*
 * Shows one of two lists behind two tab buttons: the user's own travels, read through
 * MyTravelCommand, or favorite spots, read through FavoriteCommand. Switching tabs clears both
 * buttons, marks the chosen one and rebuilds the ListView with a fresh adapter from storage, with
 * a no-data message when the list is empty. selectBtn then decides which edit screen the right
 * button opens and how a row tap is handled. The static SELECT lets onResume reload the last
 * chosen tab.
 */
package com.prinofen.mooktravel01.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.favorite.FavoriteCommand;
import com.prinofen.mooktravel01.my.favorite.adapter.FavoriteAdapter;
import com.prinofen.mooktravel01.my.favorite.edit.EditFavoriteFragment;
import com.prinofen.mooktravel01.my.mytravel.MyTravelCommand;
import com.prinofen.mooktravel01.my.mytravel.adapter.TravelAdapter;
import com.prinofen.mooktravel01.my.mytravel.detail.MyTravelDetailFragment;
import com.prinofen.mooktravel01.my.mytravel.edit.EditTravelFragment;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;
import com.prinofen.mooktravel01.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MyFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.travel)
    Button travel;
    @BindView(R.id.favorite)
    Button favorite;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.add)
    ImageButton add;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shadow_line)
    View shadowLine;
    private TravelAdapter adapter;
    private FavoriteAdapter favoriteAdapter;
    public static final int TRAVEL = 1;
    public static final int FAVORITE = 2;
    /**
     * Static, so it is shared by every instance. The tab buttons and the edit screens write it, and
     * while it stays 0 onResume leaves the list that init built.
     */
    public static int SELECT = 0;
    /**
     * Points at whichever of travel or favorite was last shown; onViewClicked and onItemClick
     * compare it by identity to choose the travel or favorite branch.
     */
    private Button selectBtn;
    private MyTravelCommand command;
    private FavoriteCommand favoriteCommand;
    private List<MyTravel> myTravels;
    private List<Spot> spots;

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the chosen list on each return to this screen, so changes made by the edit or
        // detail screens show up; clearSelect comes first because the show methods only set one
        // button selected and never unselect the other.
        if (SELECT == TRAVEL) {
            clearSelect();
            showTravel();
        } else if (SELECT == FAVORITE){
            clearSelect();
            showFavorite();
        }
    }

    @Override
    protected void init() {
        setView(R.layout.fragment_my);
        title.setText(getString(R.string.tab_my));
        rightText.setText(getString(R.string.edit));
        rightBtn.setVisibility(View.VISIBLE);
        shadowLine.setVisibility(View.GONE);
        // Starts on the travel list without setting SELECT, so onResume reloads only after a tab
        // button or another screen has set it.
        showTravel();
    }

    private void showTravel() {
        selectBtn = travel;
        selectBtn.setSelected(true);
        add.setVisibility(View.VISIBLE);
        // A new command is made on each call and the list is read from storage again, so myTravels
        // and adapter belong to the most recent showTravel.
        command = new MyTravelCommand(getActivity());
        myTravels = command.getAllMyTravelList();
        adapter = new TravelAdapter(myTravels);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        if (myTravels.size() == 0) {
            noData.setText(getString(R.string.my_no_data_for_travel));
        } else {
            noData.setText("");
        }
    }

    private void showFavorite() {
        selectBtn = favorite;
        selectBtn.setSelected(true);
        add.setVisibility(View.GONE);
        favoriteCommand = new FavoriteCommand(getActivity());
        spots = favoriteCommand.getFavoriteList();
        favoriteAdapter = new FavoriteAdapter(spots);
        list.setAdapter(favoriteAdapter);
        list.setOnItemClickListener(this);
        if (spots.size() == 0){
            noData.setText(getString(R.string.my_no_data_for_favorite));
        } else {
            noData.setText("");
        }
    }

    @OnClick({R.id.add, R.id.travel, R.id.favorite, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.travel:
                SELECT = TRAVEL;
                clearSelect();
                showTravel();
                break;
            case R.id.favorite:
                SELECT = FAVORITE;
                clearSelect();
                showFavorite();
                break;
            case R.id.add:
                addNewTravel();
                break;
            case R.id.right_btn:
                // Anything other than the travel button, which here means the favorite tab, opens
                // the favorite editor.
                if (selectBtn == travel) {
                    //編輯TravelList
                    super.replaceFragment2(new EditTravelFragment(), true);
                } else{
                    super.replaceFragment2(new EditFavoriteFragment(),true);
                }
                break;
        }
    }

    private void addNewTravel() {
        final EditText editText = new EditText(getActivity());
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.new_travel))
                .setView(editText)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rejects an empty field and one made only of whitespace; the length test
                        // covers an empty field, and the trim test catches input such as three
                        // spaces.
                        if (editText.getText().length() < 1 || editText.getText().toString().trim().isEmpty()){
                            Toast.makeText(getActivity(),getString(R.string.connot_input_space),Toast.LENGTH_SHORT).show();
                        } else {
                            MyTravel myTravel = new MyTravel();
                            // The title is stored untrimmed, so leading or trailing spaces typed
                            // by the user are kept.
                            myTravel.setTitle(editText.getText().toString());
                            myTravel.setSpots(new ArrayList<Spot>());
                            myTravel.setUuid(UUID.randomUUID());
                            // Uses myTravels and adapter from the latest showTravel; the add
                            // button is visible only while the travel tab is shown, since
                            // showFavorite hides it, so both fields are set when this runs.
                            myTravels.add(myTravel);
                            adapter.notifyDataSetChanged();
                            // The whole list is written back, not just the new entry, after the
                            // adapter is told to redraw.
                            command.saveMyTravel(myTravels);
                        }
                    }
                }).create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    private void clearSelect() {
        travel.setSelected(false);
        favorite.setSelected(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the row index goes to MyTravelDetailFragment, under the key position; the travel
        // itself is not passed.
        if (selectBtn == travel){
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            super.replaceFragment2(new MyTravelDetailFragment(), true, bundle);
        } else {
            // Reads from spots as loaded by the latest showFavorite, the same list the favorite
            // adapter shows, so position matches the tapped row.
            Spot spot = spots.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("title",spot.getS_chname());
            bundle.putString("dataID",spot.getS_id());
            bundle.putString("isAD",spot.getIsAD());
            bundle.putString("code",spot.getS_code());
            super.replaceFragment2(new SpotDetailFragment(),true,bundle);
        }
    }

}
