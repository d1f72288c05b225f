int counter = 1;
int buffer[16];

int scale(int value);

int main(void)
{
	buffer[0] = scale(counter);
	return buffer[0];
}
