package framework

import androidx.appcompat.app.AppCompatActivity

abstract class FrameworkActivity : AppCompatActivity()
