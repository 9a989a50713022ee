/*
 * Holds typed references to the views of the dialog_update_user_info layout: three EditTexts,
 * their enclosing LinearLayouts, an AppBarLayout, an ImageView and several TextViews under a
 * LinearLayout root. Instances come only from the companion. inflate builds the layout and then
 * delegates to bind, and bind can also take a view that is already inflated. bind checks every
 * required view before constructing, so a returned binding never holds a missing view.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * The constructor is private, so each instance comes from bind, and every view field is non-null
 * because bind throws before reaching the constructor if any lookup fails.
 */
class DialogUpdateUserInfoBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val etUserBio: EditText,
    val etUserLink: EditText,
    val etUserName: EditText,
    val ivBack: ImageView,
    val llEditUserBio: LinearLayout,
    val llEditUserLink: LinearLayout,
    val llEditUserName: LinearLayout,
    val tvComplete: TextView,
    val tvLinkTextCount: TextView,
    val tvUserBioMaxSize: TextView,
    val tvUserBioTextCount: TextView,
    val tvUserLinkMaxSize: TextView,
    val tvUserNameMaxSize: TextView,
    val tvUserNameTextCount: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        /**
         * Inflates with no parent, so the root's layout_ attributes have no parent to produce
         * LayoutParams from, and the caller must attach the returned root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogUpdateUserInfoBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): DialogUpdateUserInfoBinding {
            val root = inflater.inflate(R.layout.dialog_update_user_info, parent, false)
            // The view is added here only on request, and passing true with a null parent throws
            // NullPointerException at the !!.
            if (attachToParent) {
                parent!!.addView(root)
            }
            // bind runs after any attach, so a missing view throws after root has already been
            // added to parent.
            return bind(root)
        }

        /**
         * Looks up each required view in a fixed order, from appBarLayout to tvUserNameTextCount,
         * with each lookup nested in the previous success so the first miss drops straight to the
         * throw. Each nullable cast yields null when the view is absent but throws
         * ClassCastException if a view with that id has another type.
         */
        @JvmStatic
        fun bind(rootView: View): DialogUpdateUserInfoBinding {
            // id always holds the id being looked up, so when a lookup returns null it names
            // exactly that view.
            var id = R.id.appBarLayout
            val appBarLayout = ViewBindings.findChildViewById(rootView, id) as AppBarLayout?
            if (appBarLayout != null) {
              id = R.id.etUserBio
              val etUserBio = ViewBindings.findChildViewById(rootView, id) as EditText?
              if (etUserBio != null) {
                id = R.id.etUserLink
                val etUserLink = ViewBindings.findChildViewById(rootView, id) as EditText?
                if (etUserLink != null) {
                  id = R.id.etUserName
                  val etUserName = ViewBindings.findChildViewById(rootView, id) as EditText?
                  if (etUserName != null) {
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById(rootView, id) as ImageView?
                    if (ivBack != null) {
                      id = R.id.llEditUserBio
                      val llEditUserBio = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                      if (llEditUserBio != null) {
                        id = R.id.llEditUserLink
                        val llEditUserLink = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                        if (llEditUserLink != null) {
                          id = R.id.llEditUserName
                          val llEditUserName = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                          if (llEditUserName != null) {
                            id = R.id.tvComplete
                            val tvComplete = ViewBindings.findChildViewById(rootView, id) as TextView?
                            if (tvComplete != null) {
                              id = R.id.tvLinkTextCount
                              val tvLinkTextCount = ViewBindings.findChildViewById(rootView, id) as TextView?
                              if (tvLinkTextCount != null) {
                                id = R.id.tvUserBioMaxSize
                                val tvUserBioMaxSize = ViewBindings.findChildViewById(rootView, id) as TextView?
                                if (tvUserBioMaxSize != null) {
                                  id = R.id.tvUserBioTextCount
                                  val tvUserBioTextCount = ViewBindings.findChildViewById(rootView, id) as TextView?
                                  if (tvUserBioTextCount != null) {
                                    id = R.id.tvUserLinkMaxSize
                                    val tvUserLinkMaxSize = ViewBindings.findChildViewById(rootView, id) as TextView?
                                    if (tvUserLinkMaxSize != null) {
                                      id = R.id.tvUserNameMaxSize
                                      val tvUserNameMaxSize = ViewBindings.findChildViewById(rootView, id) as TextView?
                                      if (tvUserNameMaxSize != null) {
                                        id = R.id.tvUserNameTextCount
                                        val tvUserNameTextCount = ViewBindings.findChildViewById(rootView, id) as TextView?
                                        if (tvUserNameTextCount != null) {
                                          // The root is cast only after all fifteen lookups
                                          // succeed, and a root that is not a LinearLayout throws
                                          // ClassCastException here.
                                          return DialogUpdateUserInfoBinding((rootView as LinearLayout),
                                              appBarLayout, etUserBio, etUserLink, etUserName, ivBack,
                                              llEditUserBio, llEditUserLink, llEditUserName, tvComplete,
                                              tvLinkTextCount, tvUserBioMaxSize, tvUserBioTextCount,
                                              tvUserLinkMaxSize, tvUserNameMaxSize, tvUserNameTextCount)
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            // Reached only when a lookup returned null. Example: if etUserLink is absent, id is
            // R.id.etUserLink and the message ends in id/etUserLink.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: "+missingId)
        }
    }
}
