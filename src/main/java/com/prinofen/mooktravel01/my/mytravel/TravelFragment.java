/*
 * Main screen listing the user's travel plans. init loads them once through MyTravelCommand into a
 * list that TravelAdapter displays. The header buttons open a new-plan dialog, switch to the edit
 * fragment or go back, and tapping a row opens the detail fragment with that row's position in a
 * Bundle. A new plan is appended to the same in-memory list, the adapter is notified, and the
 * whole list is saved.
 */
package com.prinofen.mooktravel01.my.mytravel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.my.mytravel.adapter.TravelAdapter;
import com.prinofen.mooktravel01.my.mytravel.detail.MyTravelDetailFragment;
import com.prinofen.mooktravel01.my.mytravel.edit.EditTravelFragment;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 *  我的旅游计划主界面
 */

public class TravelFragment extends BaseContainerFragment implements AdapterView.OnItemClickListener  {


    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so none of them can be used
     * before that call.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;

    private List<MyTravel> myTravels;
    private MyTravelCommand command;

    private TravelAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel, container, false);
        // Binding must precede init, which reads title, leftBtn and list.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        title.setText(getString(R.string.my_travel));
        leftBtn.setVisibility(View.VISIBLE);
        command = new MyTravelCommand(getActivity());
        myTravels = command.getAllMyTravelList();
        // The adapter receives the same list that addNewTravel later appends to, and
        // notifyDataSetChanged refreshes the rows after each append.
        adapter = new TravelAdapter(myTravels);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @OnClick({R.id.new_travel, R.id.edit,R.id.left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_travel:
                addNewTravel();
                break;
            case R.id.edit:
                replaceFragment2(new EditTravelFragment(), true);
                break;
            case R.id.left_btn:
                onBack();
                break;
        }
    }

    /**
     * Only the row index is passed, under the key "position", so it refers to the order of the
     * list loaded in init plus any plans appended since.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        replaceFragment2(new MyTravelDetailFragment(), true, bundle);
    }

    private void addNewTravel() {
        final EditText editText = new EditText(getActivity());
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.new_travel))
                .setView(editText)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty or whitespace-only titles only get a toast; nothing is added or
                        // saved.
                        if (editText.getText().length() < 1 || editText.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.connot_input_space), Toast.LENGTH_SHORT).show();
                        } else {
                            MyTravel myTravel = new MyTravel();
                            myTravel.setTitle(editText.getText().toString());
                            myTravel.setSpots(new ArrayList<>());
                            myTravel.setUuid(UUID.randomUUID());
                            // Steps run in this order: append to the shown list, refresh the rows,
                            // then write the whole in-memory list over whatever is stored.
                            myTravels.add(myTravel);
                            adapter.notifyDataSetChanged();
                            command.saveMyTravel(myTravels);
                        }
                    }
                })
                .show();
    }

}
