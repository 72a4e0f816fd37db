package framework

import androidx.fragment.app.Fragment

abstract class FrameworkFragment : Fragment()
