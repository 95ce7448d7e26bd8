/*
 * Handles a tap on a dictionary result row by starting WordActivity, giving it the row's id
 * appended to the provider's content URI as its data.
 */
package com.belrelia.dict.sdict;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class DictionaryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchableDictionary dictionary;

  DictionaryItemClickListener(SearchableDictionary dictionary)
  {
    this.dictionary = dictionary;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.dictionary.getApplicationContext(), WordActivity.class);
    // The adapter row id, not the list position, becomes the last path segment; e.g. id 42 gives
    // CONTENT_URI/42.
    intent.setData(Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, String.valueOf(id)));
    this.dictionary.startActivity(intent);
  }
}
