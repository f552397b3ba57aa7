package app.tellato.comment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CommentDialogFragment.class
)
@GeneratedEntryPoint
public interface TellaToCommentSheetInjector {
  /**
   * TellaToCommentSheetBase.onAttach calls this at most once per fragment, guarded by its
   * injected flag.
   */
  void injectTellaToCommentSheet(CommentDialogFragment fragment);
}
