package com.belrelia.dict.sdict;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class DictionaryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchableDictionary dictionary;

  DictionaryItemClickListener(SearchableDictionary paramSearchableDictionary)
  {
    this.dictionary = paramSearchableDictionary;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.dictionary.getApplicationContext(), WordActivity.class);
    localIntent.setData(Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, String.valueOf(paramLong)));
    this.dictionary.startActivity(localIntent);
  }
}
