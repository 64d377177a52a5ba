/*
 * Checks under Robolectric that billactivity_layout binds through data binding to
 * BillactivityLayoutBindingImpl, and that the app's mapper refuses a root whose tag is wrong or
 * missing.
 */
package ldld.shadow.lady.lux.mod;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ldld.shadow.lady.lux.mod.databinding.BillactivityLayoutBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void dataBindingUtilBindsBillactivityLayout() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.billactivity_layout, null, false);

        assertTrue(binding instanceof BillactivityLayoutBindingImpl);
        // The binding's constructor puts itself on the root as the root tag, which getBinding then
        // finds.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void aRootWithAnotherTagOrNoneIsRefused() {
        View root = inflater.inflate(R.layout.billactivity_layout, null);
        // Unqualified, this is the mapper of this package, called directly rather than through the
        // merged androidx mapper.
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        root.setTag("layout/billactivity_layout_1");
        // A tag naming another layout must give IllegalArgumentException; the case with no tag is
        // checked only as some RuntimeException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.billactivity_layout));
        root.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.billactivity_layout));
    }
}
