// Stand-in for the class the data-binding annotation processor generates: the app's mapper, merged.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.mymac.myapplication.DataBinderMapperImpl());
    }
}
