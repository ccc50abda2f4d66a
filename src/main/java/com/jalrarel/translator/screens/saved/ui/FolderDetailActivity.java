/*
 * Hosts the folder detail layout and, through FolderDetailFragment's item callback, opens the
 * matching history screen when an item is tapped.
 */
package com.jalrarel.translator.screens.saved.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrarel.translator.R;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.screens.history.ui.HistoryConversationActivity;
import com.jalrarel.translator.screens.history.ui.HistoryTranslateActivity;

public class FolderDetailActivity extends AppCompatActivity implements FolderDetailFragment.OnItemInteractionListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_detail);
    }

    @Override
    public void onFolderDetailItemInteraction(FileModel item) {

        // Conversations open HistoryConversationActivity with the ID under HSConversation, and
        // translations open HistoryTranslateActivity with the ID under HSTranslate. Null items and
        // other types are ignored.
        if(item!=null){
            if(item.getType().equals(ConversationModel.TYPE())){
                Intent intent = new Intent(this, HistoryConversationActivity.class);
                intent.putExtra("HSConversation", item.getID());
                startActivity(intent);
            }else if(item.getType().equals(TranslateModel.TYPE())){
                Intent intent = new Intent(this, HistoryTranslateActivity.class);
                intent.putExtra("HSTranslate", item.getID());
                startActivity(intent);
            }
        }
    }
}
