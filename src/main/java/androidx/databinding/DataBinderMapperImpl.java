package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It hands on to the app module's mapper, whose
 * collectDependencies brings in the mappers of com.snail.common, com.snail.link, com.snail.net and
 * the binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calritia.snailshop.DataBinderMapperImpl());
  }
}
