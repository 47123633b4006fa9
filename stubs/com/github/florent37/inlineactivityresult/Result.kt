// Stand-in for com.github.florent37.inlineactivityresult.Result (com.github.florent37:inline-activity-result),
// which no registry serves. The app reads resultCode and data.
package com.github.florent37.inlineactivityresult

import android.content.Intent

/** What the started activity sent back. */
class Result(val resultCode: Int, val data: Intent?)
