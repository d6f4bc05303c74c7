/*
 * Starts UpdateActivity under Robolectric and reads its Compose semantics tree to check what it
 * shows. With an UpdateInfo under the "AppUpdateInfo" extra it expects a required-update title,
 * the version and an Update button whose click starts an ACTION_VIEW intent for the store URL.
 * Without any extra it expects only the up-to-date text.
 */
package com.evtetec.libupdate

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import updatemodel.UpdateInfo

@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest {

    @Test
    fun showsUpdateInfoAndOpensStoreLink() {
        val app = RuntimeEnvironment.getApplication()
        val info = UpdateInfo(mandatory = true, version = "2.0", storeUrl = "https://store.example/app")
        val intent = Intent(app, UpdateActivity::class.java).putExtra("AppUpdateInfo", info)
        val root = composeRoot(Robolectric.buildActivity(UpdateActivity::class.java, intent).setup().get())

        assertEquals(listOf("Update required", "Version 2.0", "Update"), texts(root))
        // Finds the one node with a click action and invokes that action directly, as a tap would.
        nodes(root).single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // The click starts the store link through the application, so the started intent is read
        // from its shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://store.example/app"), opened.data)

        val bare = composeRoot(Robolectric.buildActivity(UpdateActivity::class.java).setup().get())
        assertEquals(listOf("The app is up to date"), texts(bare))
    }

    /**
     * The content view's first child hosts Compose, and that host's first child owns the semantics
     * tree.
     */
    private fun composeRoot(activity: UpdateActivity): SemanticsNode {
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return (content.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Parent before its children, children in their own order, so the text list keeps that order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Nodes without a Text property contribute nothing.
     */
    private fun texts(root: SemanticsNode) =
        nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
