package forum

import androidx.fragment.app.Fragment

/**
 * Host of the forum tab in MainActivity. The forum is not open yet (the drawer shows the
 * coming-soon dialog instead), so the tab holds an empty fragment.
 */
class ForumMainFragment : Fragment()
