package app.autolink

import app.ui.autolink.AutoLinkRule

/** Mentions such as "@name". */
object MapRule : AutoLinkRule("Mention")
