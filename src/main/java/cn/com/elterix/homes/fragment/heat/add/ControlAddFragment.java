package cn.com.elterix.homes.fragment.heat.add;

import cn.com.elterix.homes.fragment.heat.ControlFragment;

/**
 * The control tab of the type 22 model: the default model's control, on its own binding.
 */
public class ControlAddFragment extends ControlFragment {
}
