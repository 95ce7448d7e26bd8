/*
 * Caches one playlist row's five text views and is stored as that row view's tag.
 */
package com.belrelia.video;

import android.widget.TextView;

final class ViewHolder {
    TextView script1View;

    TextView script2View;
    
    TextView script3View;
    TextView script4View;

    TextView studyIconView;
}
