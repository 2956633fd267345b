/*
 * Binds the settings-style screen layout, with its root, 26 required children and final public
 * fields for each. inflate builds the tree from the layout resource and always ends in bind. bind
 * looks up every child by id below the root, in the same order as the fields. Any absent id stops
 * the sequence and raises an exception naming that id. A successful run passes the root and all
 * children to the private constructor, which only stores them. Every object this class returns
 * therefore has every field non-null, and getRoot is the view to display.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ProfileView;
import cmoney.linenru.stock.view.custom.ToolBar;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Set only by the constructor from bind's cast root; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCommunityPolicy;

  @NonNull
  public final Button buttonCopyright;

  @NonNull
  public final Button buttonCourse;

  @NonNull
  public final Button buttonDreamPlayer;

  @NonNull
  public final Button buttonFbFans;

  @NonNull
  public final Button buttonGotCrm;

  @NonNull
  public final Button buttonInfoTutorial;

  @NonNull
  public final Button buttonLessons;

  @NonNull
  public final Button buttonLine;

  @NonNull
  public final Button buttonMail;

  @NonNull
  public final Button buttonPrivacy;

  @NonNull
  public final Button buttonRating;

  @NonNull
  public final Button buttonScreenLight;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final Button buttonTerms;

  @NonNull
  public final Button buttonUpgrade;

  @NonNull
  public final TextView corporationIdTextView;

  /**
   * Guidelines are required like any other child, so removing one from the layout makes bind throw
   * even if no code reads this field.
   */
  @NonNull
  public final Guideline guideline33per;

  @NonNull
  public final Guideline guideline66per;

  @NonNull
  public final ImageView imageViewCmoney;

  @NonNull
  public final ProfileView profileView;

  /**
   * A nested ConstraintLayout distinct from rootView; it shares that type but is never the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout seperatorLineView;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView versionTextView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; only absence fails.
   */
  @NonNull
  public final View viewLeftLine;

  @NonNull
  public final View viewRightLine;

  /**
   * Takes the root and 26 children in the order bind passes them; since 16 of them are Buttons,
   * swapping two of those arguments compiles yet wires a field to the wrong view.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCommunityPolicy, @NonNull Button buttonCopyright,
      @NonNull Button buttonCourse, @NonNull Button buttonDreamPlayer,
      @NonNull Button buttonFbFans, @NonNull Button buttonGotCrm, @NonNull Button buttonInfoTutorial,
      @NonNull Button buttonLessons, @NonNull Button buttonLine, @NonNull Button buttonMail,
      @NonNull Button buttonPrivacy, @NonNull Button buttonRating, @NonNull Button buttonScreenLight,
      @NonNull Button buttonShare, @NonNull Button buttonTerms, @NonNull Button buttonUpgrade,
      @NonNull TextView corporationIdTextView, @NonNull Guideline guideline33per,
      @NonNull Guideline guideline66per, @NonNull ImageView imageViewCmoney,
      @NonNull ProfileView profileView, @NonNull ConstraintLayout seperatorLineView,
      @NonNull ToolBar toolbar, @NonNull TextView versionTextView, @NonNull View viewLeftLine,
      @NonNull View viewRightLine) {
    this.rootView = rootView;
    this.buttonCommunityPolicy = buttonCommunityPolicy;
    this.buttonCopyright = buttonCopyright;
    this.buttonCourse = buttonCourse;
    this.buttonDreamPlayer = buttonDreamPlayer;
    this.buttonFbFans = buttonFbFans;
    this.buttonGotCrm = buttonGotCrm;
    this.buttonInfoTutorial = buttonInfoTutorial;
    this.buttonLessons = buttonLessons;
    this.buttonLine = buttonLine;
    this.buttonMail = buttonMail;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonRating = buttonRating;
    this.buttonScreenLight = buttonScreenLight;
    this.buttonShare = buttonShare;
    this.buttonTerms = buttonTerms;
    this.buttonUpgrade = buttonUpgrade;
    this.corporationIdTextView = corporationIdTextView;
    this.guideline33per = guideline33per;
    this.guideline66per = guideline66per;
    this.imageViewCmoney = imageViewCmoney;
    this.profileView = profileView;
    this.seperatorLineView = seperatorLineView;
    this.toolbar = toolbar;
    this.versionTextView = versionTextView;
    this.viewLeftLine = viewLeftLine;
    this.viewRightLine = viewRightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout params from a parent until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so that inflate returns the layout's own root, which
    // bind needs; attaching happens only in the branch that follows.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each null result breaks to the code after it, bypassing the return, and id
    // keeps the id of the lookup that failed.
    missingId: {
      id = R.id.button_community_policy;
      // findChildViewById searches below rootView and casts to the declared type at this
      // assignment; a view with this id of another class throws ClassCastException rather than the
      // missing-view error.
      Button buttonCommunityPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommunityPolicy == null) {
        break missingId;
      }

      id = R.id.button_copyright;
      Button buttonCopyright = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyright == null) {
        break missingId;
      }

      id = R.id.button_course;
      Button buttonCourse = ViewBindings.findChildViewById(rootView, id);
      if (buttonCourse == null) {
        break missingId;
      }

      id = R.id.button_dreamPlayer;
      Button buttonDreamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDreamPlayer == null) {
        break missingId;
      }

      id = R.id.button_fb_fans;
      Button buttonFbFans = ViewBindings.findChildViewById(rootView, id);
      if (buttonFbFans == null) {
        break missingId;
      }

      id = R.id.button_got_crm;
      Button buttonGotCrm = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotCrm == null) {
        break missingId;
      }

      id = R.id.button_info_tutorial;
      Button buttonInfoTutorial = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoTutorial == null) {
        break missingId;
      }

      id = R.id.button_lessons;
      Button buttonLessons = ViewBindings.findChildViewById(rootView, id);
      if (buttonLessons == null) {
        break missingId;
      }

      id = R.id.button_line;
      Button buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.button_mail;
      Button buttonMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMail == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      Button buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.button_rating;
      Button buttonRating = ViewBindings.findChildViewById(rootView, id);
      if (buttonRating == null) {
        break missingId;
      }

      id = R.id.button_screen_light;
      Button buttonScreenLight = ViewBindings.findChildViewById(rootView, id);
      if (buttonScreenLight == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_terms;
      Button buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.corporation_id_textView;
      TextView corporationIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (corporationIdTextView == null) {
        break missingId;
      }

      id = R.id.guideline_33per;
      // Guideline lookups behave like the others: a null result ends the sequence, and the lookups
      // after it, such as imageView_cmoney, are not attempted.
      Guideline guideline33per = ViewBindings.findChildViewById(rootView, id);
      if (guideline33per == null) {
        break missingId;
      }

      id = R.id.guideline_66per;
      Guideline guideline66per = ViewBindings.findChildViewById(rootView, id);
      if (guideline66per == null) {
        break missingId;
      }

      id = R.id.imageView_cmoney;
      ImageView imageViewCmoney = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCmoney == null) {
        break missingId;
      }

      id = R.id.profile_view;
      // ProfileView is an app view class; the view found by this id must be that class or a
      // subclass of it, or the cast fails.
      ProfileView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.seperator_line_view;
      // Looked up below rootView like every other child; it is a second ConstraintLayout, apart
      // from the root that bind casts at the end.
      ConstraintLayout seperatorLineView = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLineView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The search screen's binding uses the same R.id.toolbar; ids are shared across the app, but
      // this lookup only searches below this root.
      ToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_textView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      id = R.id.view_left_line;
      // The declared type is View, so this lookup fails only when no view with this id exists.
      View viewLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftLine == null) {
        break missingId;
      }

      id = R.id.view_right_line;
      // Last lookup; if it passes, all 26 children are non-null and the constructor below runs.
      View viewRightLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRightLine == null) {
        break missingId;
      }

      // The root cast comes after every child check, so a root that is not a ConstraintLayout
      // throws ClassCastException only once all children are found.
      return new FragmentMoreBinding((ConstraintLayout) rootView, buttonCommunityPolicy,
          buttonCopyright, buttonCourse, buttonDreamPlayer, buttonFbFans, buttonGotCrm,
          buttonInfoTutorial, buttonLessons, buttonLine, buttonMail, buttonPrivacy, buttonRating,
          buttonScreenLight, buttonShare, buttonTerms, buttonUpgrade, corporationIdTextView,
          guideline33per, guideline66per, imageViewCmoney, profileView, seperatorLineView, toolbar,
          versionTextView, viewLeftLine, viewRightLine);
    }
    // Example: if button_share were absent, id holds R.id.button_share, the lookups after it are
    // skipped, and the message ends with the resource name of the form package:id/button_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
