/*
 * Lets the user edit the stored travel list: reorder it by dragging, delete or rename an entry
 * through a dialog, and add a new travel. MyTravelCommand loads the list once in init. Every
 * change is written back by passing the whole myTravels list to saveMyTravel. The right and
 * favorite buttons leave the screen through onBack.
 */
package com.prinofen.mooktravel01.my.mytravel.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobeta.android.dslv.DragSortListView;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.MyFragment;
import com.prinofen.mooktravel01.my.mytravel.MyTravelCommand;
import com.prinofen.mooktravel01.my.mytravel.edit.adapter.EditTravelAdapter;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EditTravelFragment extends BaseContainerFragment {

    @BindView(R.id.list)
    DragSortListView list;
    @BindView(R.id.travel)
    Button travel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.shadow_line)
    View shadowLine;
    private EditTravelAdapter adapter;
    /**
     * Loaded from MyTravelCommand in init. Its order is what saveMyTravel stores, so each edit is
     * applied here before saving.
     */
    private List<MyTravel> myTravels;
    private MyTravelCommand command;
    private AlertDialog chooseDialog, changeDialog;

    /**
     * Called by DragSortListView after a drag ends. A drop onto the same index changes nothing and
     * skips the save. Otherwise the item moves in both the adapter and myTravels, and the new
     * order is saved. For example, from 0 to 2 turns A,B,C into B,C,A.
     */
    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    if (from != to) {
                        MyTravel item = adapter.getItem(from);
                        adapter.remove(item);
                        adapter.insert(item, to);
                        myTravels.remove(item);
                        myTravels.add(to, item);
                        command.saveMyTravel(myTravels);
                    }
                }
            };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traveledit, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // MyFragment.SELECT is set to TRAVEL here and again before onBack(); the favorite button
        // sets FAVORITE instead.
        MyFragment.SELECT = MyFragment.TRAVEL;
        title.setText(getString(R.string.tab_my));
        rightText.setText(getString(R.string.complete));
        rightBtn.setVisibility(View.VISIBLE);
        shadowLine.setVisibility(View.GONE);
        travel.setSelected(true);
        // The command must exist before the list is read and before any listener can save.
        command = new MyTravelCommand(getActivity());
        myTravels = command.getAllMyTravelList();
        adapter = new EditTravelAdapter(getActivity(), myTravels);
        // A row's delete control opens a choice dialog. Its negative button removes that travel,
        // refreshes and saves, while its positive button hands the row position to setChangeName.
        adapter.setOnDeleteListener(new EditTravelAdapter.OnDeleteListener() {
            @Override
            public void listener(final MyTravel travel, final int position) {
                chooseDialog = new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.choose_features))
                        .setNegativeButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes by object, so the position captured when the dialog
                                // opened plays no part in a delete.
                                myTravels.remove(travel);
                                adapter.notifyDataSetChanged();
                                command.saveMyTravel(myTravels);
                            }
                        })
                        .setPositiveButton(getString(R.string.change_travel_name), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // chooseDialog is a field so this nested click can dismiss it. It
                                // is reassigned each time a row's control is used.
                                setChangeName(position);
                                chooseDialog.dismiss();
                            }
                        }).show();

            }
        });
        list.setAdapter(adapter);
        list.setDropListener(onDrop);
    }

    /**
     * Opens a dialog prefilled with the travel's current title, with the cursor at its end. OK
     * writes the edited text into that travel and saves the whole list, while Cancel leaves it
     * untouched. position must still index myTravels when OK is pressed.
     */
    private void setChangeName(final int position) {
        final EditText editText = new EditText(getActivity());
        editText.setText(myTravels.get(position).getTitle());
        editText.setSelection(myTravels.get(position).getTitle().length());
        changeDialog = new AlertDialog.Builder(getActivity()).setView(editText)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myTravels.get(position).setTitle(editText.getText().toString());
                        command.saveMyTravel(myTravels);
                        changeDialog.dismiss();
                    }
                }).show();
    }

    /**
     * ButterKnife binds this to three views, and any other id falls through with no action.
     */
    @OnClick({R.id.right_btn, R.id.favorite, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                MyFragment.SELECT = MyFragment.TRAVEL;
                onBack();
                break;
            case R.id.favorite:
                MyFragment.SELECT = MyFragment.FAVORITE;
                onBack();
                break;
            case R.id.add:
                addNewTravel();
                break;
        }
    }

    /**
     * Asks for a name for a new travel. Empty or whitespace-only input such as "   " only shows a
     * toast. Otherwise the text is kept as typed, untrimmed, and a travel with no spots and a
     * random UUID is appended, shown and saved.
     */
    private void addNewTravel() {
        final EditText editText = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.new_travel)).setView(editText)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (editText.getText().length() < 1 || editText.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.connot_input_space),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            MyTravel myTravel = new MyTravel();
                            myTravel.setTitle(editText.getText().toString());
                            myTravel.setSpots(new ArrayList<Spot>());
                            myTravel.setUuid(UUID.randomUUID());
                            myTravels.add(myTravel);
                            adapter.notifyDataSetChanged();
                            command.saveMyTravel(myTravels);
                        }
                    }
                }).show();
    }
}
