// Stand-in for an emoji2 internal (package-private in androidx.emoji2 1.2.0) that the app's copy
// of EmojiCompatInitializer's background loader (app/dispatch/TaskRunner case 0) uses.
// EmojiCompatInitializer.BackgroundDefaultLoader: the loader that holds the app context.
package app.dispatch;

import android.content.Context;

public final class BackgroundDefaultLoader {
    public final Context appContext;

    public BackgroundDefaultLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }
}
