/*
 * Maps layout ids and root-view tags to their binding classes for data binding. getDataBinder
 * finds the layout's index in LAYOUT_IDS and checks the root view's tag against the name at that
 * index in LAYOUT_NAMES. It then builds the binding class at the same index. getLayoutId runs the
 * same lookup the other way, from tag to id.
 */
package gzqf.kjly.lopqr;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.*;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Index-aligned with LAYOUT_NAMES and with the switch below; entry 12 pairs
   * layout_ae_speed_pitch with the default case. A new layout must be inserted at the same
   * position in all three.
   */
  private static final int[] LAYOUT_IDS = {
      R.layout.activity_audio_concat, R.layout.activity_audio_crop, R.layout.activity_audio_fmt_convert,
      R.layout.activity_audio_pitch_speed, R.layout.activity_audio_sel, R.layout.activity_identify_res,
      R.layout.activity_voice_change, R.layout.dialog_ae_audio_rename, R.layout.dialog_audio_clear,
      R.layout.fragment_audio_edit, R.layout.fragment_record, R.layout.item_audio_format,
      R.layout.layout_ae_speed_pitch};
  private static final String[] LAYOUT_NAMES = {
      "activity_audio_concat", "activity_audio_crop", "activity_audio_fmt_convert",
      "activity_audio_pitch_speed", "activity_audio_sel", "activity_identify_res",
      "activity_voice_change", "dialog_ae_audio_rename", "dialog_audio_clear",
      "fragment_audio_edit", "fragment_record", "item_audio_format",
      "layout_ae_speed_pitch"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int i = 0;
    while (i < LAYOUT_IDS.length && LAYOUT_IDS[i] != layoutId) i++;
    // An id not listed here yields null rather than an error.
    if (i == LAYOUT_IDS.length) return null;
    Object tag = view.getTag();
    if (tag == null) throw new RuntimeException("view must have a tag");
    // For example, a root inflated from activity_audio_crop must carry the tag
    // layout/activity_audio_crop_0; any other non-null tag is rejected.
    if (!tag.equals("layout/" + LAYOUT_NAMES[i] + "_0")) {
      throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES[i] + " is invalid. Received: " + tag);
    }
    switch (i) {
      case 0: return new ActivityAudioConcatBindingImpl(component, view);
      case 1: return new ActivityAudioCropBindingImpl(component, view);
      case 2: return new ActivityAudioFmtConvertBindingImpl(component, view);
      case 3: return new ActivityAudioPitchSpeedBindingImpl(component, view);
      case 4: return new ActivityAudioSelBindingImpl(component, view);
      case 5: return new ActivityIdentifyResBindingImpl(component, view);
      case 6: return new ActivityVoiceChangeBindingImpl(component, view);
      case 7: return new DialogAeAudioRenameBindingImpl(component, view);
      case 8: return new DialogAudioClearBindingImpl(component, view);
      case 9: return new FragmentAudioEditBindingImpl(component, view);
      case 10: return new FragmentRecordBindingImpl(component, view);
      case 11: return new ItemAudioFormatBindingImpl(component, view);
      // Only index 12 reaches here, since ids that matched nothing returned earlier.
      default: return new LayoutAeSpeedPitchBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several roots are not mapped; every lookup of this kind yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Zero signals a missing or unknown tag.
    if (tag == null) return 0;
    for (int i = 0; i < LAYOUT_NAMES.length; i++) {
      if (tag.equals("layout/" + LAYOUT_NAMES[i] + "_0")) return LAYOUT_IDS[i];
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
