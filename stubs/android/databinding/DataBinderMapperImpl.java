package android.databinding;

/**
 * Stand-in for the class the data binding compiler generates in the app: the merged mapper of the
 * app module (com.pelnevel.android.lyyd.report), which brings in the mappers it depends on
 * (mobile_campus, inspection and the base adapters).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelnevel.android.lyyd.report.DataBinderMapperImpl());
    }
}
