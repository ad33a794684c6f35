// Stand-in for androidx.appcompat's ActionBar: m() hides and i() shows the platform action bar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void m() {
        bar.hide();
    }

    public void i() {
        bar.show();
    }
}
