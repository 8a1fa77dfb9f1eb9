/*
 * Merged mapper that registers the gzqf.kjly.lopqr mapper once, when it is constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new gzqf.kjly.lopqr.DataBinderMapperImpl());
  }
}
