package com.kakao.i.home.data.entity
