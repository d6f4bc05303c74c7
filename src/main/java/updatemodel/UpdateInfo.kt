package updatemodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the app update check found: the newer [version], whether it is [mandatory], and where the store offers it. */
@Parcelize
data class UpdateInfo(val mandatory: Boolean, val version: String, val storeUrl: String) : Parcelable
