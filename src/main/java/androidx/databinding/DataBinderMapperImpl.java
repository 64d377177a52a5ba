package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up by this name; made per app by the data binding
 * compiler, it joins this app's mapper (and through it, its dependencies').
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ldld.shadow.lady.lux.mod.DataBinderMapperImpl());
    }
}
