package baseui

import android.os.Bundle
import android.view.Menu
import android.widget.Toolbar
import base.BaseActivity
import com.evtetec.R

/** A screen with a toolbar as its action bar: [toolbarId] names the toolbar in its layout, [menuResId] its menu. */
abstract class ToolbarMenuActivity : BaseActivity() {

    abstract val toolbarId: Int
    abstract val menuResId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_menu_activity)
        setActionBar(findViewById<Toolbar>(toolbarId))
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(menuResId, menu)
        return true
    }
}
