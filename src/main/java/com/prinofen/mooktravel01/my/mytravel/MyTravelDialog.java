/*
 * Dialog shown for one Spot that lets the user add it to an existing travel plan or to a new one,
 * with storage handled by MyTravelCommand. Its three buttons route through onClick: one opens a
 * list of plan titles, one opens a text-entry dialog for a new title, and cancel closes it. When a
 * secondary dialog succeeds, it calls the command, shows a toast naming the plan, then dismisses
 * itself and this dialog.
 */
package com.prinofen.mooktravel01.my.mytravel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;

import java.util.List;

public class MyTravelDialog extends Dialog implements View.OnClickListener {
    private Button alreadyBtn, newBtn, cancelBtn;
    private List<MyTravel> myTravels;
    private Context context;
    private Spot spot;
    private AlertDialog newDialog, alreadyDialog;

    private MyTravelCommand command;


    /**
     * requestWindowFeature must come before setContentView, since Android rejects window features
     * once content is set; creating the command here may also seed the default plans on first run.
     */
    public MyTravelDialog(Context context,Spot spot) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题栏
        setContentView(R.layout.dialog_mytravel);
        this.context = context;
        this.spot = spot;
        command = new MyTravelCommand(context);
        init();
    }


    /**
     * The buttons are found in the layout set by the constructor, so init must run after
     * setContentView.
     */
    private void init() {
        alreadyBtn = (Button) findViewById(R.id.already_travel);
        newBtn = (Button) findViewById(R.id.new_travel);
        cancelBtn = (Button) findViewById(R.id.cancel);
        alreadyBtn.setOnClickListener(this);
        newBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.already_travel:
                showAlreadyTravelDialog();
                break;
            case R.id.new_travel:
                showAddNewTravelDialog();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * The title is stored as typed, untrimmed; only its emptiness is judged after trimming.
     */
    private void showAddNewTravelDialog(){
        final EditText editText = new EditText(context);
        editText.setMaxLines(1);
        newDialog = new AlertDialog.Builder(context)
                .setView(editText)
                .setNegativeButton(context.getString(R.string.cancel), null)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The trim test also covers input such as three spaces, which has length 3
                        // but trims to empty; such input only gets a toast and nothing is stored.
                        if (editText.getText().length() < 1 || editText.getText().toString().trim().isEmpty()){
                            Toast.makeText(context, context.getString(R.string.connot_input_space), Toast.LENGTH_SHORT).show();
                        }else {
                            command.addNewTravel(editText.getText().toString(),spot);
                            Toast.makeText(context, String.format(context.getString(R.string.add_to_where),editText.getText().toString()),
                                   Toast.LENGTH_SHORT).show();
                            newDialog.dismiss();
                            dismiss();
                        }
                    }
                })
                .create();
        // Asks for the soft keyboard to be shown as soon as the dialog opens, so the user can type
        // the title at once.
        newDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        newDialog.show();
    }

    private void showAlreadyTravelDialog() {
        ListView listView = new ListView(context);
        listView.setDividerHeight(1);
        // The loaded list is kept in a field so that a clicked row position maps to the same plan
        // whose title was shown; data[i] is filled in the same order.
        myTravels = command.getAllMyTravelList();
        String[] data = new String[myTravels.size()];
        for (int i = 0; i < myTravels.size(); i++) {
            data[i] = myTravels.get(i).getTitle();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data);
        listView.setAdapter(adapter);

        alreadyDialog = new AlertDialog.Builder(context)
                .setView(listView)
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The plan is passed by UUID, and addAlreadyTravel re-reads storage and matches on
                // it, so the spot lands in that plan by identity, not by row index.
                command.addAlreadyTravel(myTravels.get(position).getUuid(),spot);
                Toast.makeText(context, String.format(context.getString(R.string.add_to_where),myTravels.get(position).getTitle()),
                        Toast.LENGTH_SHORT).show();
                alreadyDialog.dismiss();
                dismiss();
            }
        });
    }
}
