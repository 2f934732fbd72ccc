package com.norvatec.college.data.source;
